/*
 * Rescales the viewport extent by separate numerator/denominator ratios for x and y when replayed,
 * changing how later logical coordinates map to device space.
 */
package PelmeVan.Gdi;

import java.awt.Graphics2D;

class GDI2ScaleViewportExt extends GDI2Command {
  int xnom;
  int xdenom;
  int ynom;
  int ydenom;

  public GDI2ScaleViewportExt(int xnom,int xdenom,int ynom,int ydenom) {
    this.xnom=xnom;
    this.xdenom=xdenom;
    this.ynom=ynom;
    this.ydenom=ydenom;
  }

  public void paint(Graphics2D g,GDI2State state) {
      state.scaleViewportExt(xnom,xdenom,ynom,ydenom);
  }

}
