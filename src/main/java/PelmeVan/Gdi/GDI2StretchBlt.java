/*
 * Draws a source rectangle of a bitmap, given in bitmap pixels, into a logical destination
 * rectangle mapped to device pixels, stretching it to fit. The image comes from getImage, so 1-bit
 * bitmaps take the state's text and background colours.
 */
package PelmeVan.Gdi;

import java.awt.Graphics2D;

/**
 * Zeichnet einen Teil der Bitmap in das logische Zielrechteck.
 */

class GDI2StretchBlt extends GDI2Command {
  int xSrc, ySrc, srcWidth, srcHeight;
  int x, y, width, height;
  int rop;
  GDI2Bitmap bitmap;

  public GDI2StretchBlt(int xSrc, int ySrc, int x, int y, int width, int height, int rop,
                        GDI2Bitmap bitmap) {
    // Without its own source size, the source rectangle is taken as wide and high as the
    // destination is in logical units.
    this(xSrc, ySrc, width, height, x, y, width, height, rop, bitmap);
  }

  public GDI2StretchBlt(int xSrc, int ySrc, int srcWidth, int srcHeight, int x, int y, int width,
                        int height, int rop, GDI2Bitmap bitmap) {
    this.xSrc = xSrc;
    this.ySrc = ySrc;
    this.srcWidth = srcWidth;
    this.srcHeight = srcHeight;
    this.x = x;
    this.y = y;
    this.width = width;
    this.height = height;
    this.rop = rop;
    this.bitmap = bitmap;
  }

  public void paint(Graphics2D g, GDI2State state) {
    // Passing the mapped corners as given lets drawImage mirror the image when a negative size or
    // flipped mapping puts the second corner before the first.
    g.drawImage(bitmap.getImage(state),
                state.getX(x), state.getY(y), state.getX(x + width), state.getY(y + height),
                xSrc, ySrc, xSrc + srcWidth, ySrc + srcHeight, null);
  }
}
