/*
 * Stores the polygon fill mode in the state. The polygon commands read it at paint time, treating
 * 2 as non-zero winding.
 */
package PelmeVan.Gdi;

import java.awt.Graphics2D;

class GDI2SetPolyFillMode extends GDI2Command {
    int polyfillmode;

    public GDI2SetPolyFillMode(int polyfillmode) {
        this.polyfillmode=polyfillmode;
    }

    public void paint(Graphics2D g,GDI2State state) {
        state.setPolyFillMode(polyfillmode);
    }
}
