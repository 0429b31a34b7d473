/*
 * Records where a mouse press lands on the canvas so CanvasDragListener can measure drag offsets
 * from that point.
 */
package PelmeVan;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class CanvasPressListener extends MouseAdapter {
  private final WMF2ScrollPane pane;

  CanvasPressListener(WMF2ScrollPane pane) {
    this.pane = pane;
  }

  public void mousePressed(MouseEvent e){
    pane.startdragpoint = e.getPoint();
  }
}
