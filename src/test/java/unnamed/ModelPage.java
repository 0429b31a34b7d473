package unnamed;

import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.MenuElement;
import javax.swing.SwingUtilities;

import org.junit.rules.ExternalResource;

import PelmeVan.WMF2Canvas;
import appletviewer.AppletViewer;

/**
 * A test rule: the sample model page opened in the stand-in host for each test,
 * as the README starts it, with the host's standard output captured and the
 * mouse, keys and menus a user works with.
 */
public class ModelPage extends ExternalResource {
   AppletViewer viewer;
   public ModelTestFile applet;
   public WMF2Canvas canvas;
   /**
    * Taken when the rule is built, so after() can restore the stream that was set before the test.
    */
   private final PrintStream oldOut = System.out;
   private final ByteArrayOutputStream out = new ByteArrayOutputStream();

   protected void before() throws Exception {
      // Autoflush, so each line the host prints reaches the buffer at once and lines() sees it
      // while waiting.
      System.setOut(new PrintStream(out, true));
      viewer = AppletViewer.open(new File("src/test/resources/model.html").toURI().toURL());
      applet = (ModelTestFile) viewer.getApplet();
      canvas = applet.panel.wmfpane.wmfcanvas;
   }

   protected void after() {
      // Restored first, so output from a failing teardown is printed normally.
      System.setOut(oldOut);
      try {
         // Waits on the event thread until the applet is destroyed and its windows are disposed,
         // so no window stays open into the next test.
         onEDT(() -> {
            applet.destroy();
            for (Window w : Window.getWindows())
               w.dispose();
         });
      } catch (Exception e) {
         throw new RuntimeException(e);
      }
      applet.imageMap.t.interrupt();
   }

   public static void onEDT(Runnable r) throws Exception {
      SwingUtilities.invokeAndWait(r);
   }

   public static void waitFor(String what, BooleanSupplier condition) throws Exception {
      // Polls at most 500 times, 10 ms apart, about 5 s, then checks once more so a failure
      // carries the message.
      for (int i = 0; i < 500 && !condition.getAsBoolean(); i++)
         Thread.sleep(10);
      assertTrue(what, condition.getAsBoolean());
   }

   /** The lines the host printed (showDocument, showStatus). */
   List<String> lines() {
      List<String> lines = new ArrayList<>();
      for (String line : out.toString().split("\n"))
         if (line.length() > 0)
            lines.add(line);
      return lines;
   }

   /** Waits for the host to print a line ending so, and returns it. */
   String waitForLine(String ending) throws Exception {
      waitFor("a line ending " + ending + " in " + lines(),
              () -> lines().stream().anyMatch(l -> l.endsWith(ending)));
      // The first line that matches is returned, even if a later line has the same ending.
      return lines().stream().filter(l -> l.endsWith(ending)).findFirst().get();
   }

   private void mouse(int id, int x, int y, int count, boolean right) throws Exception {
      // A right click also carries META_DOWN_MASK, which AWT pairs with button 3.
      int modifiers = right ? InputEvent.BUTTON3_DOWN_MASK | InputEvent.META_DOWN_MASK : InputEvent.BUTTON1_DOWN_MASK;
      MouseEvent e = new MouseEvent(canvas, id, System.currentTimeMillis(), modifiers, x, y, count, false,
                                    right ? MouseEvent.BUTTON3 : MouseEvent.BUTTON1);
      onEDT(() -> canvas.dispatchEvent(e));
   }

   /** A click on the canvas; a double click is two clicks within the click thread's 400 ms. */
   void click(int x, int y, int count, boolean right) throws Exception {
      for (int c = 1; c <= count; c++) {
         // 200 ms between clicks keeps a double click inside the 400 ms window.
         if (c > 1)
            Thread.sleep(200);
         // Each click carries its number as the click count, so the second click of a double click
         // has count 2.
         mouse(MouseEvent.MOUSE_PRESSED, x, y, c, right);
         mouse(MouseEvent.MOUSE_RELEASED, x, y, c, right);
         mouse(MouseEvent.MOUSE_CLICKED, x, y, c, right);
      }
   }

   void press(int x, int y) throws Exception {
      mouse(MouseEvent.MOUSE_PRESSED, x, y, 1, false);
   }

   void drag(int x, int y) throws Exception {
      mouse(MouseEvent.MOUSE_DRAGGED, x, y, 0, false);
   }

   void release(int x, int y) throws Exception {
      mouse(MouseEvent.MOUSE_RELEASED, x, y, 1, false);
   }

   void move(int x, int y) throws Exception {
      mouse(MouseEvent.MOUSE_MOVED, x, y, 0, false);
   }

   /** A key pressed on the applet, handed to its key listener. */
   void key(int code, char c) throws Exception {
      // The listeners are called directly, so the key works whether or not the applet has focus.
      KeyEvent e = new KeyEvent(applet, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0, code, c);
      onEDT(() -> {
         for (KeyListener l : applet.getKeyListeners())
            l.keyPressed(e);
      });
   }

   /** Right-clicks at the place and waits for the popup menu. */
   public void popup(int x, int y) throws Exception {
      // Hidden first, so the wait below sees the popup from this click and not one left open
      // before it.
      onEDT(() -> applet.popupMenu.m_pMenu.setVisible(false));
      click(x, y, 1, true);
      waitFor("popup menu", () -> applet.popupMenu.m_pMenu.isVisible());
   }

   /** Opens the overview window from the background's View menu. */
   public JImageMap.MyFrame openOverview() throws Exception {
      popup(270, 165);
      choose("Overview");
      // The frame is null until the chosen job creates it.
      waitFor("overview open", () -> applet.imageMap.frame != null && applet.imageMap.frame.isShowing());
      return applet.imageMap.frame;
   }

   /** The texts of the popup menu's top-level entries. */
   List<String> entries() {
      List<String> texts = new ArrayList<>();
      // Only direct entries; a submenu shows up by its own text, and separators are skipped.
      for (Component c : applet.popupMenu.m_pMenu.getComponents())
         if (c instanceof JMenuItem)
            texts.add(((JMenuItem) c).getText());
      return texts;
   }

   /** The popup menu's entry (at any depth) with the text. */
   JMenuItem item(String text) {
      JMenuItem found = find(applet.popupMenu.m_pMenu.getSubElements(), text);
      assertTrue("menu entry " + text, found != null);
      return found;
   }

   private static JMenuItem find(MenuElement[] elements, String text) {
      for (MenuElement e : elements) {
         // Depth first, so the first entry with the text wins if several share it.
         if (e instanceof JMenuItem && text.equals(((JMenuItem) e).getText()))
            return (JMenuItem) e;
         JMenuItem found = find(e instanceof JMenu ? ((JMenu) e).getPopupMenu().getSubElements()
                                                   : e.getSubElements(), text);
         if (found != null)
            return found;
      }
      return null;
   }

   /** Chooses the popup entry; later, since it may open a modal dialog. */
   public void choose(String text) throws Exception {
      JMenuItem item = item(text);
      // Run later so that a modal dialog opened by the entry cannot block the test thread.
      SwingUtilities.invokeLater(() -> item.doClick(0));
      // Returns once the click has run, or once a modal dialog it opened is pumping events.
      onEDT(() -> {});
   }

   /** Waits for a visible window that holds a component of the kind. */
   public static <T extends Component> T waitForComponent(Class<T> type, Predicate<T> test) throws Exception {
      List<T> found = new ArrayList<>();
      // Windows that are not showing are skipped; the first component found is returned.
      waitFor("a window with a " + type.getSimpleName(), () -> {
         for (Window w : Window.getWindows())
            if (w.isShowing())
               collect(w, type, test, found);
         return !found.isEmpty();
      });
      return found.get(0);
   }

   private static <T extends Component> void collect(Container c, Class<T> type, Predicate<T> test, List<T> found) {
      for (Component child : c.getComponents()) {
         if (type.isInstance(child) && test.test(type.cast(child)))
            found.add(type.cast(child));
         if (child instanceof Container)
            collect((Container) child, type, test, found);
      }
   }
}
