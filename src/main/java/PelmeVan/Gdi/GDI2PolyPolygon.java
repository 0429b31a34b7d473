/*
 * Fills or outlines several polygons as one shape, after mapping each vertex from logical to
 * device coordinates through the state.
 */
package PelmeVan.Gdi;

import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.geom.GeneralPath;

class GDI2PolyPolygon extends GDI2Command {
    Polygon p[];

    public GDI2PolyPolygon(Polygon p[]) {
        this.p = p;
    }


    public void paint(Graphics2D g,GDI2State state) {
        GeneralPath gp=new GeneralPath(GeneralPath.WIND_EVEN_ODD );
        // A poly-fill mode of 2 selects non-zero winding; any other value keeps even-odd.
        if(state.getPolyFillMode()==2) // WINDING
            gp=new GeneralPath(GeneralPath.WIND_NON_ZERO);

        for(int i=0;i<p.length;i++) {
        	Polygon polygon=new Polygon();
        	for(int j=0;j<p[i].npoints;j++)
        		polygon.addPoint(state.getX(p[i].xpoints[j]),state.getY(p[i].ypoints[j]));
        	// Appended unconnected into one path, so under even-odd an inner polygon punches a
        	// hole in an outer one.
        	gp.append(polygon,false);
        }
        paintShape(gp,g,state);

    }

}
