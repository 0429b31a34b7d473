/*
 * Pops the saved drawing state back to the given index and re-syncs the Graphics2D with it.
 */
package PelmeVan.Gdi;

import java.awt.Graphics2D;

class GDI2RestoreDC extends GDI2Command {
    int index;

    public GDI2RestoreDC(int index) {
        this.index=index;
    }

    public void paint(Graphics2D g,GDI2State state) {
        state.restoreDC(index);
        // Clip and composite live on the Graphics2D rather than in the state, so they are
        // reapplied from the restored values.
        g.setClip(state.getClipRegion());
        GDI2SetROP2.selectROP2(g,state.getROP2());
    }

}
