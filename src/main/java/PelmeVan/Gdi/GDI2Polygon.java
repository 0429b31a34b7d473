/*
 * Holds one polygon in logical coordinates and paints it through paintShape after mapping each
 * vertex to device space.
 */
package PelmeVan.Gdi;

import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.geom.GeneralPath;

class GDI2Polygon extends GDI2Command{
	Polygon p;

	public GDI2Polygon(Polygon p)
	{ this.p=p; }

    public GDI2Polygon(int xpoints[], int ypoints[], int npoints)
    { this.p=new Polygon(xpoints,ypoints,npoints);
    }

    public void paint(Graphics2D g,GDI2State state) {
       // A fresh Polygon is built each paint so the stored logical points stay unscaled and can be
       // replayed under other mappings.
       Polygon polygon=new Polygon();
       for(int j = 0; j< p.npoints; j++)
       		polygon.addPoint(state.getX(p.xpoints[j]),state.getY(p.ypoints[j]));
       GeneralPath gp=new GeneralPath(polygon);
       // Mode 2 gives non-zero winding; every other mode value falls back to even-odd.
       if(state.getPolyFillMode()==2) // WINDING
       		gp.setWindingRule(GeneralPath.WIND_NON_ZERO);
       else
       		gp.setWindingRule(GeneralPath.WIND_EVEN_ODD);
       paintShape(gp,g,state);

    }
}
