/*
 * Pushes a copy of the current drawing state so a later restore command can return to it.
 */
package PelmeVan.Gdi;

import java.awt.Graphics2D;

class GDI2SaveDC extends GDI2Command {

    public void paint(Graphics2D g,GDI2State state) {
        state.saveDC();
    }

}
