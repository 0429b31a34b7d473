/*
 * Reuses the polygon storage but draws an open chain of line segments through the mapped points,
 * without closing or filling it.
 */
package PelmeVan.Gdi;

import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.geom.GeneralPath;

class GDI2Polyline extends GDI2Polygon {
    public GDI2Polyline(Polygon p)
    { super(p); }

    public GDI2Polyline(int xpoints[], int ypoints[], int npoints)
    { super(xpoints,ypoints,npoints); }

    public void paint(Graphics2D g,GDI2State state) {
        GeneralPath gp=new GeneralPath();
		// Reads point zero unconditionally, so the stored polygon is expected to have at least one
		// point.
		gp.moveTo(state.getX(p.xpoints[0]),
			      state.getY(p.ypoints[0]));
        for(int i=1;i<p.npoints;i++)
       		gp.lineTo(state.getX(p.xpoints[i]),
       			      state.getY(p.ypoints[i]));
       drawShape(gp,g,state);
    }
}
