/*
 * Subtracts the device rectangle from the current clip area, or from a large default area when
 * none is set, then stores the result in the state and applies it.
 */
package PelmeVan.Gdi;

import java.awt.Graphics2D;
import java.awt.geom.Area;

/**
 * Nimmt das Rechteck aus dem Clipping-Bereich heraus.
 */

class GDI2ExcludeClipRect extends GDI2IntersectClipRect {

  public GDI2ExcludeClipRect(int x1, int y1, int x2, int y2) {
    super(x1, y1, x2, y2);
  }

  public void paint(Graphics2D g, GDI2State state) {
    Area area = getClipArea(state);
    area.subtract(new Area(getDeviceRectangle(x1, y1, x2, y2, state)));
    state.setClipRegion(area);
    g.setClip(area);
  }
}
