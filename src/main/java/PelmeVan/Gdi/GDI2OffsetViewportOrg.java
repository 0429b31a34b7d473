/*
 * Adds the offset to the state's viewport origin, which getX and getY add directly in pixels.
 */
package PelmeVan.Gdi;

import java.awt.Graphics2D;

class GDI2OffsetViewportOrg extends GDI2OffsetWindowOrg {

  public GDI2OffsetViewportOrg(int x, int y) {
    super(x, y);
  }

  public void paint(Graphics2D g, GDI2State state) {
    state.offsetViewportOrg(x, y);
  }
}
