package PelmeVan.Gdi;

import java.awt.geom.Arc2D;

/**
 * Ein Kreisabschnitt: der Bogen, durch die Sehne geschlossen, gefüllt und umrandet.
 */

class GDI2Chord extends GDI2Arc {

  public GDI2Chord(int left, int top, int right, int bottom, int xStart, int yStart, int xEnd,
                   int yEnd) {
    super(left, top, right, bottom, xStart, yStart, xEnd, yEnd);
    type = Arc2D.CHORD;
  }
}
