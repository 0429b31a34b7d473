package PelmeVan.Gdi;

import java.awt.geom.Arc2D;

/**
 * Ein Kreissektor: der Bogen, über den Mittelpunkt geschlossen, gefüllt und umrandet.
 */

class GDI2Pie extends GDI2Arc {

  public GDI2Pie(int left, int top, int right, int bottom, int xStart, int yStart, int xEnd,
                 int yEnd) {
    super(left, top, right, bottom, xStart, yStart, xEnd, yEnd);
    // Set after the arc constructor has run, so PIE replaces the arc type; PIE joins both ends to
    // the centre.
    type = Arc2D.PIE;
  }
}
