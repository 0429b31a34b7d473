/*
 * Records a background colour in the state. Nothing is drawn; later commands read the colour from
 * the state.
 */
package PelmeVan.Gdi;

import java.awt.Color;
import java.awt.Graphics2D;

class GDI2SetBKColor extends GDI2Command {
 Color bkcolor;

  public GDI2SetBKColor(Color bkcolor) {
    this.bkcolor=bkcolor;
  }

  public void paint(Graphics2D g,GDI2State state) {
      state.setBKColor(bkcolor);
  }

}
