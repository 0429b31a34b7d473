/*
 * Sets the state's current position to the logical point without drawing; a following LineTo
 * starts from there.
 */
package PelmeVan.Gdi;

import java.awt.Graphics2D;

class GDI2MoveTo extends GDI2Command {
  int x;
  int y;

  public GDI2MoveTo(int x, int y) {
    this.x = x;
    this.y = y;
  }

  public void paint(Graphics2D g, GDI2State state) {
    state.moveTo(x, y);
  }
}
