package PelmeVan.Gdi;

import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.geom.Arc2D;

/**
 * Kreiert ein Arc-Objekt und zeichnet es. Erbt von {@link GDI2Rectangle}.
 *
 */

class GDI2Arc extends GDI2Rectangle {

  /**
   * Winkel zu dem Startpunkt, von dem aus der Arc gezeichnet wird.
   */

  int startangle;

  /**
   * Winkellänge des Arcs.
   */

  int arcangle;

  /**
   * Bestimmt den Typ des Arcs. Der Wert wird direkt an den Arc-Konstruktor übergeben
   * (0 für einen offenen Bogen, 1 für einen Bogen, der die Endpunkte verbindet,
   * und 2 für einen Sektor).
   */

  int type;

  /**
   * Konstruktor.
   * @param left Linker äußerer Rand des Rechtecks, in welchem sich der Bogen befindet
   * @param top Oberer Rand.
   * @param right Rechter Rand.
   * @param bottom Unterer Rand.
   * @param xStart Startpunkt in x-Koordinate, von dem der Bogen ausgeht
   * @param yStart Startpunkt in y-Koordinate.
   * @param xEnd Endpunkt in x-Koordinate, an dem der Bogen endet
   * @param yEnd Endpunkt in y-Koordinate.
   */

  public GDI2Arc(int left, int top, int right, int bottom, int xStart, int yStart,
                 int xEnd, int yEnd){
    super(left,top,right,bottom);
    int width = Math.abs(left-right-1);
    int height = Math.abs(top-bottom-1);
    // Angles are in degrees, measured counterclockwise from the centre. y is negated because
    // screen y grows downward. The int cast truncates toward zero.
    int start = (int)(180/Math.PI*Math.atan2(-(yStart -(top+(double)height/2)),
                                          xStart -(left+(double)width/2)));
    int end = (int)(180/Math.PI*Math.atan2(-(yEnd - (top + (double)height/2)),
                                    xEnd - (left + (double)width / 2)));
    // This keeps arcangle within 1 to 360. Start 90 and end 0 give 270. Equal points give a full
    // 360.
    if (end - start > 0){
      arcangle = end - start;
    }else {
      arcangle = end - start + 360;
    }
    // Normalising start after arcangle is computed leaves the sweep unchanged.
    if (start < 0){
      start += 360;
    }
    startangle = start;
    type = Arc2D.OPEN;
  }

  /**
   * Paintet den Arc.
   */

  public void paint(java.awt.Graphics2D g, GDI2State w2p){
    Rectangle r = getScaledRectangle(w2p);
    Arc2D p = new Arc2D.Double(r.x, r.y, r.width, r.height, startangle, arcangle, type);
    // Closed types are filled via paintShape. An open arc is only outlined.
    if (type != Arc2D.OPEN){
      paintShape(p, g, w2p);
    }else{
      drawShape(p, g, w2p);
    }
  }
}
