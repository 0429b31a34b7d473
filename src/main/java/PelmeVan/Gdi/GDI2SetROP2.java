/*
 * Sets the raster operation used to combine drawn pixels with existing ones, both in the state and
 * on the Graphics2D.
 */
package PelmeVan.Gdi;

import java.awt.Graphics2D;

class GDI2SetROP2 extends GDI2Command {
    int rop2;

    public GDI2SetROP2(int rop2) {
        this.rop2=rop2;
    }

    public void paint(Graphics2D g,GDI2State state) {
        state.setROP2(rop2);
        selectROP2(g,rop2);
    }

        public static void selectROP2(Graphics2D g,int rop2)
        {
            // Mode 13 uses Java2D's ordinary paint mode. Any other mode installs a ROP2Composite
            // that applies that raster operation.
            if(rop2==13) //  R2_COPYPEN
              g.setPaintMode();
            else
             g.setComposite(new ROP2Composite(rop2));
        }

}
