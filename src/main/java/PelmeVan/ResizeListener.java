/*
 * Keeps the canvas window size equal to the viewport border bounds after each resize of the pane,
 * but only while the size mode is WMF_WINDOW_SIZE; other modes ignore resizes.
 */
package PelmeVan;

import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

final class ResizeListener extends ComponentAdapter {

  private final WMF2ScrollPane pane;

  ResizeListener(WMF2ScrollPane pane) {
    this.pane = pane;
  }

  public void componentResized(ComponentEvent e){
    if (pane.getWMFSizeMode() == WMF2Component.WMF_WINDOW_SIZE) {
      Rectangle rec = pane.getViewportBorderBounds();
      pane.setWMFWindowSize(new Dimension(rec.width, rec.height));
    }
  }
}
