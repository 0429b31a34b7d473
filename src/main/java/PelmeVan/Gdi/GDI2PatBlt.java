/*
 * Fills a logical rectangle given by corner and size according to one of four raster-operation
 * codes: the current brush, white, black or inversion of what is already drawn. Any other code
 * draws nothing.
 */
package PelmeVan.Gdi;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;

/**
 * Füllt ein Rechteck nach dem Rasteroperations-Code: mit dem aktuellen Pinsel
 * (PATCOPY), weiß (WHITENESS), schwarz (BLACKNESS) oder invertiert (DSTINVERT).
 */

class GDI2PatBlt extends GDI2Command {
  static final int PATCOPY = 0xF00021;
  static final int WHITENESS = 0xFF0062;
  static final int BLACKNESS = 0x000042;
  static final int DSTINVERT = 0x550009;

  int x;
  int y;
  int width;
  int height;
  int rop;

  public GDI2PatBlt(int x, int y, int width, int height, int rop) {
    this.x = x;
    this.y = y;
    this.width = width;
    this.height = height;
    this.rop = rop;
  }

  public void paint(Graphics2D g, GDI2State state) {
    // Rectangle.add puts the corners in order, so a negative width or height still yields a
    // positive device rectangle.
    Rectangle r = GDI2IntersectClipRect.getDeviceRectangle(x, y, x + width, y + height, state);
    switch (rop) {
      case PATCOPY:
        state.getCurrentBrush().fill(r, g, state);
        break;
      case WHITENESS:
        g.setColor(Color.white);
        g.fill(r);
        break;
      case BLACKNESS:
        g.setColor(Color.black);
        g.fill(r);
        break;
      case DSTINVERT:
        // R2_NOT ignores the paint colour and inverts each destination pixel; the composite for
        // the state's ROP2 is restored afterwards so later drawing is not inverted.
        g.setComposite(new ROP2Composite(6)); // R2_NOT
        g.fill(r);
        GDI2SetROP2.selectROP2(g, state.getROP2());
        break;
    }
  }
}
