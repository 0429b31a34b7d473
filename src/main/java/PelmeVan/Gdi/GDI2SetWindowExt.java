/*
 * Sets the window extent in logical units. Together with the viewport extent, it defines the scale
 * applied to later drawing coordinates.
 */
package PelmeVan.Gdi;

import java.awt.Graphics2D;

class GDI2SetWindowExt extends GDI2Command {
    int width;
    int height;

    public GDI2SetWindowExt(int width,int height) {
        this.width=width;
        this.height=height;
    }

    public void paint(Graphics2D g,GDI2State state) {
        state.setWindowExt(width,height);
    }

}
