/*
 * Playing this record empties one slot of the state's object table; indexes out of range are
 * ignored.
 */
package PelmeVan.Gdi;

import java.awt.Graphics2D;

class GDI2DeleteObject extends GDI2Command {
  int index;

  public GDI2DeleteObject(int index) {
    this.index = index;
  }

  public void paint(Graphics2D g, GDI2State state) {
    state.deleteObject(index);
  }
}
