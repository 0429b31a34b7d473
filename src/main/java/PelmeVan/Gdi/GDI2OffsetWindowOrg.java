/*
 * Adds the offset to the window origin in logical units; getX and getY subtract it, so later
 * drawing shifts the opposite way.
 */
package PelmeVan.Gdi;

import java.awt.Graphics2D;

class GDI2OffsetWindowOrg extends GDI2Command {
  int x;
  int y;

  public GDI2OffsetWindowOrg(int x, int y) {
    this.x = x;
    this.y = y;
  }

  public void paint(Graphics2D g, GDI2State state) {
    state.offsetWindowOrg(x, y);
  }
}
