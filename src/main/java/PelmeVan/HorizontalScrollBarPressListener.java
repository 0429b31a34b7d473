/*
 * Clears the canvas exit flag whenever the horizontal scrollbar is pressed; the vertical scrollbar
 * has a matching listener.
 */
package PelmeVan;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class HorizontalScrollBarPressListener extends MouseAdapter {

  private final WMF2ScrollPane pane;

  HorizontalScrollBarPressListener(WMF2ScrollPane pane) {
    this.pane = pane;
  }

  public void mousePressed(MouseEvent e){
    pane.wmfcanvas.exit = false;
  }
}
