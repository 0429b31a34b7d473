package PelmeVan.Gdi;

import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.geom.Area;

/**
 * Schneidet den Clipping-Bereich mit dem Rechteck.
 */

class GDI2IntersectClipRect extends GDI2Rectangle {

  public GDI2IntersectClipRect(int x1, int y1, int x2, int y2) {
    super(x1, y1, x2, y2);
  }

  /**
   * Das Rechteck zwischen zwei logischen Ecken in Gerätekoordinaten, ohne
   * rechten und unteren Rand wie in GDI.
   */

  static Rectangle getDeviceRectangle(int x1, int y1, int x2, int y2, GDI2State state) {
    Rectangle r = new Rectangle(state.getX(x1), state.getY(y1), 0, 0);
    r.add(state.getX(x2), state.getY(y2));
    return r;
  }

  /**
   * Der bisherige Bereich; ohne Clipping die ganze Fläche.
   */

  protected Area getClipArea(GDI2State state) {
    Shape clip = state.getClipRegion();
    if (clip == null) {
      clip = new Rectangle(-0x100000, -0x100000, 0x200000, 0x200000);
    }
    return new Area(clip);
  }

  public void paint(Graphics2D g, GDI2State state) {
    Area area = getClipArea(state);
    area.intersect(new Area(getDeviceRectangle(x1, y1, x2, y2, state)));
    state.setClipRegion(area);
    g.setClip(area);
  }
}
