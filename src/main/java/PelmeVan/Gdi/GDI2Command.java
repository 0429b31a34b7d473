package PelmeVan.Gdi;

import java.awt.Graphics2D;
import java.awt.Shape;

/**
 * Ein Befehl der Metadatei, der beim Abspielen gezeichnet wird.
 */

public abstract class GDI2Command {

  public abstract void paint(Graphics2D g, GDI2State state);

  /**
   * Füllt die Form mit dem aktuellen Pinsel und umrandet sie mit dem aktuellen Stift.
   */

  protected void paintShape(Shape s, Graphics2D g, GDI2State state) {
    state.getCurrentBrush().fill(s, g, state);
    drawShape(s, g, state);
  }

  /**
   * Umrandet die Form mit dem aktuellen Stift (nichts bei PS_NULL).
   */

  protected void drawShape(Shape s, Graphics2D g, GDI2State state) {
    GDI2Pen pen = state.getCurrentPen();
    if (pen.getStyle() == GDI2Pen.PS_NULL) {
      return;
    }
    pen.selectObject(g, state);
    g.draw(s);
  }
}
