/*
 * Pans the pane while the mouse drags over the canvas, measured from the press point
 * CanvasPressListener stored, unless the canvas section flag is set.
 */
package PelmeVan;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

final class CanvasDragListener extends MouseMotionAdapter {

    private final WMF2ScrollPane pane;

    CanvasDragListener(WMF2ScrollPane pane) {
        this.pane = pane;
    }

    public void mouseDragged(MouseEvent e) {
        if (!pane.wmfcanvas.section) {
            // Example: value 50, press x 100, drag to x 130 gives 50-130+100 = 20, so the image
            // follows the mouse.
            pane.getHorizontalScrollBar().setValue(pane.getHorizontalScrollBar().getValue()-e.getX()+pane.startdragpoint.x);
            pane.getVerticalScrollBar().setValue(pane.getVerticalScrollBar().getValue()-e.getY()+pane.startdragpoint.y);
            pane.hScroll = pane.getHorizontalScrollBar().getValue();
            pane.vScroll = pane.getVerticalScrollBar().getValue();
        }
    }

}
