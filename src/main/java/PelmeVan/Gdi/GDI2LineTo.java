package PelmeVan.Gdi;

import java.awt.Graphics2D;
import java.awt.geom.Line2D;

/**
 * Zeichnet eine Linie von der aktuellen Position zum Punkt, der dann die
 * aktuelle Position wird.
 */

class GDI2LineTo extends GDI2MoveTo {

  public GDI2LineTo(int x, int y) {
    super(x, y);
  }

  public void paint(Graphics2D g, GDI2State state) {
    drawShape(new Line2D.Double(state.getX(state.getCurrentX()), state.getY(state.getCurrentY()),
                                state.getX(x), state.getY(y)), g, state);
    state.moveTo(x, y);
  }
}
