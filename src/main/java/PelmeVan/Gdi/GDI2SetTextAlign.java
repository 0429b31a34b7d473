/*
 * Records the text alignment flags in the state for text drawing commands to apply.
 */
package PelmeVan.Gdi;

import java.awt.Graphics2D;

class GDI2SetTextAlign extends GDI2Command {
    int textalign;

    public GDI2SetTextAlign(int textalign) {
        this.textalign=textalign;
    }

    public void paint(Graphics2D g,GDI2State state) {
		state.setTextAlign(textalign);
    }

}
