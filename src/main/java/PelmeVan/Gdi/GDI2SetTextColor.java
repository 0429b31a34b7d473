/*
 * Stores the colour for later text drawing in the state; nothing is painted immediately.
 */
package PelmeVan.Gdi;

import java.awt.Color;
import java.awt.Graphics2D;

class GDI2SetTextColor extends GDI2Command {
 Color textcolor;

  public GDI2SetTextColor(Color textcolor) {
    this.textcolor=textcolor;
  }

  public void paint(Graphics2D g,GDI2State state) {
      state.setTextColor(textcolor);
  }

}
