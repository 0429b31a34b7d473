/*
 * Shifts the stored device-space clip shape by the pixel length of a logical offset. The length is
 * getX(x) - getX(0), so the window origin cancels: viewport extent 2 over window extent 1 turns an
 * offset of 5 into 10 pixels. With no clip region set, nothing changes.
 */
package PelmeVan.Gdi;

import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.geom.AffineTransform;

/**
 * Verschiebt den Clipping-Bereich um logische Einheiten.
 */

class GDI2OffsetClipRgn extends GDI2OffsetWindowOrg {

  public GDI2OffsetClipRgn(int x, int y) {
    super(x, y);
  }

  public void paint(Graphics2D g, GDI2State state) {
    Shape clip = state.getClipRegion();
    if (clip != null) {
      clip = AffineTransform.getTranslateInstance(state.getX(x) - state.getX(0),
                                                  state.getY(y) - state.getY(0))
                            .createTransformedShape(clip);
      state.setClipRegion(clip);
      g.setClip(clip);
    }
  }
}
