/*
 * Shows the given JColorChooser in an application-modal dialog over the parent's window. Each
 * button only hides the dialog, so a caller's setVisible(true) blocks until then, and the caller
 * reads getColor afterwards; only OK stores the chooser's colour first.
 */
package PelmeVan.jp;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Window;

import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

// Modal dialog with a colour chooser and OK / Cancel buttons.
public class ColorChooserDialog
    extends JDialog {
  private Color color; // null unless OK was pressed

  public ColorChooserDialog(Component parent, String title,
                            JColorChooser chooser) {
    super(windowOf(parent), title, ModalityType.APPLICATION_MODAL);

    JButton ok = new JButton("OK");
    ok.addActionListener(e -> {
      color = chooser.getColor();
      setVisible(false);
    });
    JButton cancel = new JButton("Cancel");
    cancel.addActionListener(e -> setVisible(false));

    JPanel buttons = new JPanel();
    buttons.add(ok);
    buttons.add(cancel);
    getContentPane().add(chooser, BorderLayout.CENTER);
    getContentPane().add(buttons, BorderLayout.SOUTH);
    pack();
    setLocationRelativeTo(parent);
  }

  /**
   * A null or Window parent is used as it is; any other component is replaced by the window that
   * contains it, which is null if it is in none.
   */
  private static Window windowOf(Component parent) {
    if (parent == null || parent instanceof Window) {
      return (Window) parent;
    }
    return SwingUtilities.getWindowAncestor(parent);
  }

  public Color getColor() {
    return color;
  }
}
