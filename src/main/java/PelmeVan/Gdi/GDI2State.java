/*
 * Holds the device context while a metafile plays: the window-to-viewport mapping, the object
 * table, the selected pen, brush and font, colours, modes, clip and current position. Everything
 * except the object table and dpi lives in one DC instance, so saveDC pushes a copy and restoreDC
 * swaps a saved copy back in. Commands call getX, getY, getWidth and getHeight to turn logical
 * units into pixels. Until setGDI2ObjectCount runs the table has no slots and createObject drops
 * every object.
 */
package PelmeVan.Gdi;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Shape;
import java.util.Vector;

/**
 * Zustand des Gerätekontextes beim Abspielen einer Metadatei: Abbildung von
 * Fenster (logische Einheiten) auf Viewport (Pixel), Objekttabelle, aktuelle
 * Objekte, Farben und Modi.
 */

public class GDI2State {

  /**
   * Der Teil des Zustands, den SaveDC sichert und RestoreDC zurückholt.
   */

  private static class DC implements Cloneable {
    /**
     * Extents of 1 with origins 0 make the mapping the identity until a record sets them.
     */
    int windowOrgX, windowOrgY, windowExtX = 1, windowExtY = 1;
    int viewportOrgX, viewportOrgY, viewportExtX = 1, viewportExtY = 1;
    GDI2Pen pen = new GDI2Pen(GDI2Pen.PS_SOLID, 0, Color.black);
    GDI2Brush brush = new GDI2Brush(Color.white);
    GDI2Font font = new GDI2Font(12, 0, 400, false, false, false, (byte)0, 0, "");
    Color textColor = Color.black;
    Color bkColor = Color.white;
    /**
     * rop2 13 is copy-pen in ROP2Composite: 13 - 1 = 12 sets truth-table bits 4 and 8, so the
     * result is the pen colour p.
     */
    int bkMode = 2, textAlign = 0, polyFillMode = 1, mapMode = 1, rop2 = 13;
    Shape clip;
    int x, y;

    DC copy() {
      try {
        // Object.clone is shallow: pen, brush, font and clip objects are shared with the copy,
        // which works because the setters here replace references instead of changing those
        // objects.
        return (DC)clone();
      } catch (CloneNotSupportedException e) {
        throw new InternalError(e.toString());
      }
    }
  }

  private DC dc = new DC();
  /**
   * Stack of saved DC copies, oldest at index 0.
   */
  private final Vector saved = new Vector();
  /**
   * Kept outside DC, so restoreDC does not bring back objects deleted after the save.
   */
  private GDI2Object objects[] = new GDI2Object[0];
  int dpi;

  public GDI2State(int dpi) {
    this.dpi = dpi;
  }

  // Abbildung

  public void setWindowOrg(int x, int y) {
    dc.windowOrgX = x;
    dc.windowOrgY = y;
  }

  public void setWindowExt(int width, int height) {
    dc.windowExtX = width;
    dc.windowExtY = height;
  }

  public void setViewportOrg(int x, int y) {
    dc.viewportOrgX = x;
    dc.viewportOrgY = y;
  }

  public void setViewportExt(int width, int height) {
    dc.viewportExtX = width;
    dc.viewportExtY = height;
  }

  public void offsetWindowOrg(int x, int y) {
    dc.windowOrgX += x;
    dc.windowOrgY += y;
  }

  public void offsetViewportOrg(int x, int y) {
    dc.viewportOrgX += x;
    dc.viewportOrgY += y;
  }

  public void scaleWindowExt(int xNum, int xDenom, int yNum, int yDenom) {
    // Integer arithmetic truncates: extent 1000 scaled by 2/3 becomes 666.
    dc.windowExtX = dc.windowExtX * xNum / xDenom;
    dc.windowExtY = dc.windowExtY * yNum / yDenom;
  }

  public void scaleViewportExt(int xNum, int xDenom, int yNum, int yDenom) {
    dc.viewportExtX = dc.viewportExtX * xNum / xDenom;
    dc.viewportExtY = dc.viewportExtY * yNum / yDenom;
  }

  /**
   * Bildet eine logische x-Koordinate auf ein Pixel ab.
   */

  public int getX(int x) {
    // Window origin 100 and extent 1000, viewport origin 0 and extent 500: x = 300 gives 0 +
    // round(200 * 0.5) = 100; a negative extent flips the axis.
    return dc.viewportOrgX + (int)Math.round((x - dc.windowOrgX) * (double)dc.viewportExtX / dc.windowExtX);
  }

  public int getY(int y) {
    return dc.viewportOrgY + (int)Math.round((y - dc.windowOrgY) * (double)dc.viewportExtY / dc.windowExtY);
  }

  /**
   * Bildet eine logische Breite auf Pixel ab.
   */

  public int getWidth(int width) {
    // The absolute value keeps sizes positive when one extent is negative and the axis is flipped.
    return (int)Math.round(Math.abs(width * (double)dc.viewportExtX / dc.windowExtX));
  }

  public int getHeight(int height) {
    return (int)Math.round(Math.abs(height * (double)dc.viewportExtY / dc.windowExtY));
  }

  // Objekttabelle

  public void setGDI2ObjectCount(int count) {
    // Replaces the table, so existing objects are dropped; a negative count gives an empty table.
    objects = new GDI2Object[Math.max(count, 0)];
  }

  /**
   * Legt das Objekt im niedrigsten freien Platz der Tabelle ab.
   */

  void createObject(GDI2Object object) {
    // The first null slot wins, so freed indexes are reused lowest first; when the table is full
    // the object is dropped.
    for (int i = 0; i < objects.length; i++) {
      if (objects[i] == null) {
        objects[i] = object;
        return;
      }
    }
  }

  void deleteObject(int index) {
    if (index >= 0 && index < objects.length) {
      objects[index] = null;
    }
  }

  public void selectObject(int index, Graphics2D g) {
    if (index >= 0 && index < objects.length && objects[index] != null) {
      // Empty or out-of-range indexes are ignored; the object's own selectObject decides what
      // changes, and brushes and fonts make themselves current.
      objects[index].selectObject(g, this);
    }
  }

  public void setCurrentPen(GDI2Pen pen) {
    dc.pen = pen;
  }

  GDI2Pen getCurrentPen() {
    return dc.pen;
  }

  void setCurrentBrush(GDI2Brush brush) {
    dc.brush = brush;
  }

  GDI2Brush getCurrentBrush() {
    return dc.brush;
  }

  void setCurrentFont(GDI2Font font) {
    dc.font = font;
  }

  GDI2Font getCurrentFont() {
    return dc.font;
  }

  // Farben und Modi

  public void setTextColor(Color color) {
    dc.textColor = color;
  }

  Color getTextColor() {
    return dc.textColor;
  }

  public void setBKColor(Color color) {
    dc.bkColor = color;
  }

  Color getBKColor() {
    return dc.bkColor;
  }

  /**
   * 1 = transparent, 2 = deckend.
   */

  public void setBKMode(int mode) {
    dc.bkMode = mode;
  }

  int getBKMode() {
    return dc.bkMode;
  }

  public void setTextAlign(int align) {
    dc.textAlign = align;
  }

  int getTextAlign() {
    return dc.textAlign;
  }

  public void setPolyFillMode(int mode) {
    dc.polyFillMode = mode;
  }

  public int getPolyFillMode() {
    return dc.polyFillMode;
  }

  /**
   * Der Abbildungsmodus wird gemerkt; die Abbildung folgt immer Fenster und
   * Viewport, damit jedes Bild mit dem Zoom skaliert.
   */

  public void setMapMode(int mode) {
    dc.mapMode = mode;
  }

  public void setROP2(int rop2) {
    dc.rop2 = rop2;
  }

  public int getROP2() {
    return dc.rop2;
  }

  /**
   * Clipping-Bereich in Gerätekoordinaten, null = keiner.
   */

  public void setClipRegion(Shape clip) {
    dc.clip = clip;
  }

  public Shape getClipRegion() {
    return dc.clip;
  }

  // Aktuelle Position für MoveTo/LineTo

  void moveTo(int x, int y) {
    dc.x = x;
    dc.y = y;
  }

  int getCurrentX() {
    return dc.x;
  }

  int getCurrentY() {
    return dc.y;
  }

  // Sichern und Zurückholen

  public void saveDC() {
    saved.addElement(dc.copy());
  }

  /**
   * Negativ: relativ zur zuletzt gesicherten Ebene; positiv: diese Ebene.
   */

  public void restoreDC(int index) {
    // With three saved levels, index -1 gives level 3 and -3 gives level 1; a positive index names
    // the level directly, and anything outside 1 to size is ignored.
    int level = index < 0 ? saved.size() + index + 1 : index;
    if (level < 1 || level > saved.size()) {
      return;
    }
    // The saved copy itself becomes current, and it and every later level leave the stack:
    // restoring level 2 of 3 leaves one saved level.
    dc = (DC)saved.elementAt(level - 1);
    saved.setSize(level - 1);
  }
}
