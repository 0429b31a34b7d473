/*
 * Draws the ellipse inscribed in the inherited rectangle, scaled to device pixels by the state,
 * filled with the current brush and outlined by the current pen.
 */
package PelmeVan.Gdi;

import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.geom.Ellipse2D;

class GDI2Ellipse extends GDI2Rectangle {

  public GDI2Ellipse(int x1, int y1, int x2, int y2) {
    super(x1, y1, x2, y2);
  }

  public void paint(Graphics2D g, GDI2State state) {
    Rectangle r = getScaledRectangle(state);
    paintShape(new Ellipse2D.Double(r.x, r.y, r.width, r.height), g, state);
  }
}
