/*
 * Paints a single device pixel at the mapped point in the record's own colour, without using the
 * pen or brush.
 */
package PelmeVan.Gdi;

import java.awt.Color;
import java.awt.Graphics2D;

class GDI2SetPixel extends GDI2Command {
  int x;
  int y;
  Color color;

  public GDI2SetPixel(int x, int y, Color color) {
    this.x = x;
    this.y = y;
    this.color = color;
  }

  public void paint(Graphics2D g, GDI2State state) {
    g.setColor(color);
    // The 1x1 size is not scaled, so this stays one pixel at any zoom.
    g.fillRect(state.getX(x), state.getY(y), 1, 1);
  }
}
