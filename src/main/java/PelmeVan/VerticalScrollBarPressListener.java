/*
 * Clears the canvas exit flag whenever the vertical scrollbar is pressed, mirroring the horizontal
 * scrollbar listener.
 */
package PelmeVan;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class VerticalScrollBarPressListener extends MouseAdapter {

  private final WMF2ScrollPane pane;

  VerticalScrollBarPressListener(WMF2ScrollPane pane) {
    this.pane = pane;
  }

  public void mousePressed(MouseEvent e){
    pane.wmfcanvas.exit = false;
  }
}
