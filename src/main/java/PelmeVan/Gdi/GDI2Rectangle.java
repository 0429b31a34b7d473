/*
 * Holds a rectangle given by two logical corner points and paints it through paintShape after
 * mapping both corners to device coordinates.
 */
package PelmeVan.Gdi;

import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.geom.Rectangle2D;

class GDI2Rectangle extends GDI2Command {
    int x1;
    int y1;
    int x2;
    int y2;

    public GDI2Rectangle(int x1,int y1,int x2,int y2) {
        this.x1=x1;
        this.y1=y1;
        this.x2=x2;
        this.y2=y2;
    }

    public static Rectangle createRectangle(int x1,int y1,int x2,int y2) {
		int x=Math.min(x1,x2);
		int y=Math.min(y1,y2);
		// Corners are normalised by min. Width is the span minus one; for example x1=10, x2=20
		// gives x=10 and width |20-10-1|=9.
		int width=Math.abs(x2-x1-1);
		int height=Math.abs(y2-y1-1);
		return new Rectangle(x,y,width,height);
	}

    /**
     * Each corner is mapped separately before normalising, so a mapping that flips an axis still
     * yields a positive-size rectangle.
     */
    public static Rectangle getScaledRectangle(int x1,int y1,int x2,int y2,GDI2State state) {
    	return createRectangle(
    		state.getX(x1),
    		state.getY(y1),
    		state.getX(x2),
    		state.getY(y2) );
    }

    /**
     * Shared with subclasses such as the rounded rectangle, so both use the same corner handling.
     */
    protected Rectangle getScaledRectangle(GDI2State state) {
    	return getScaledRectangle(x1,y1,x2,y2,state);
    }

    public void paint(Graphics2D g,GDI2State state) {
        Rectangle r=getScaledRectangle(state);
        paintShape(new Rectangle2D.Double(r.x,r.y,r.width,r.height),g,state);
    }

}
