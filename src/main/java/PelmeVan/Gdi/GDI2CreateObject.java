/*
 * Playing this record stores its object in the lowest free slot of the state's object table.
 */
package PelmeVan.Gdi;

import java.awt.Graphics2D;

class GDI2CreateObject extends GDI2Command {
  GDI2Object object;

  public GDI2CreateObject(GDI2Object object) {
    this.object = object;
  }

  public void paint(Graphics2D g, GDI2State state) {
    state.createObject(object);
  }
}
