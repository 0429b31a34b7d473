/*
 * Tests drive a TextColorChooser from the JUnit thread through three steps that must come in
 * order. open builds the chooser on the event thread, queues the blocking showDialog call with its
 * result sent into a future, and polls the open windows until the dialog shows. select sets a
 * colour and returns the preview label, and press clicks a button found by its text and waits for
 * the future.
 */
package PelmeVan.jp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import org.junit.Test;

// Text colour chooser dialog with a text preview (needs a display).
public class TextColorChooserTest {
  private TextColorChooser chooser;
  /**
   * Completed on the event thread when showDialog returns; press reads it with a five-second
   * timeout.
   */
  private CompletableFuture<Color> result = new CompletableFuture<>();
  private ColorChooserDialog dialog;

  // opens the dialog on the event thread and waits until it shows
  private void open(Color init, Color other, boolean textSelected)
      throws Exception {
    // invokeAndWait makes sure chooser is assigned before the queued lambda below reads it.
    SwingUtilities.invokeAndWait(() ->
        chooser = new TextColorChooser(init, other, textSelected));
    // Queued rather than waited on, because showDialog's result is only awaited after press clicks
    // a button.
    SwingUtilities.invokeLater(() ->
        result.complete(chooser.showDialog(null, "title")));
    // Polls up to 100 times at 50 ms, about five seconds; if no dialog shows, dialog stays null.
    for (int i = 0; dialog == null && i < 100; i++) {
      Thread.sleep(50);
      for (Window w : Window.getWindows()) {
        if (w instanceof ColorChooserDialog && w.isShowing()) {
          dialog = (ColorChooserDialog) w;
        }
      }
    }
  }

  private JLabel select(Color color) throws Exception {
    SwingUtilities.invokeAndWait(() -> chooser.setColor(color));
    return (JLabel) chooser.getPreviewPanel();
  }

  private Color press(String text) throws Exception {
    AbstractButton button = find(dialog, text);
    SwingUtilities.invokeLater(button::doClick);
    return result.get(5, TimeUnit.SECONDS);
  }

  /**
   * Depth-first search that returns the first button with exactly this text, or null.
   */
  private static AbstractButton find(Container c, String text) {
    for (Component child : c.getComponents()) {
      if (child instanceof AbstractButton &&
          text.equals( ( (AbstractButton) child).getText())) {
        return (AbstractButton) child;
      }
      if (child instanceof Container) {
        AbstractButton b = find( (Container) child, text);
        if (b != null) {
          return b;
        }
      }
    }
    return null;
  }

  @Test
  public void okReturnsSelectionShownAsTextColour() throws Exception {
    // With textSelected true, the selection becomes the label's foreground and the other colour
    // (white) its background.
    open(Color.RED, Color.WHITE, true);
    JLabel preview = select(Color.BLUE);

    assertEquals(Color.BLUE, preview.getForeground());
    assertEquals(Color.WHITE, preview.getBackground());
    assertEquals(Color.BLUE, press("OK"));
  }

  @Test
  public void cancelReturnsNullSelectionShownAsBackground() throws Exception {
    // With textSelected false the roles swap: green goes to the background and black stays the
    // text colour.
    open(Color.WHITE, Color.BLACK, false);
    JLabel preview = select(Color.GREEN);

    assertEquals(Color.GREEN, preview.getBackground());
    assertEquals(Color.BLACK, preview.getForeground());
    assertNull(press("Cancel"));
  }
}
