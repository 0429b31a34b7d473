/*
 * Sizes the state's object table to the given count so objects can later be stored and selected by
 * index.
 */
package PelmeVan.Gdi;

import java.awt.Graphics2D;

class GDI2SetGDI2ObjectCount extends GDI2Command {
  int count;

  public GDI2SetGDI2ObjectCount(int count) {
      this.count=count;
  }

  public void paint(Graphics2D g,GDI2State state) {
      state.setGDI2ObjectCount(count);
  }

}
