package PelmeVan.Gdi;

import java.awt.Graphics2D;

/**
 * TextOut mit Optionen: ETO_OPAQUE füllt das Rechteck mit der Hintergrundfarbe,
 * ETO_CLIPPED beschneidet den Text auf das Rechteck.
 */

class GDI2ExtTextOut extends GDI2TextOut {
  int options;
  int top;
  int left;
  int right;
  int bottom;

  public GDI2ExtTextOut(int x, int y, byte text[], int options, int top, int left, int right,
                        int bottom) {
    super(x, y, text);
    this.options = options;
    this.top = top;
    this.left = left;
    this.right = right;
    this.bottom = bottom;
  }

  public void paint(Graphics2D g, GDI2State state) {
    paintText(g, state, options,
              GDI2IntersectClipRect.getDeviceRectangle(left, top, right, bottom, state));
  }
}
