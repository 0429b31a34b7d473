/*
 * Paints shapes with one of four brush kinds fixed by the constructor used: solid colour, hollow,
 * hatch style with colour, or a bitmap pattern. Selecting it makes it the state's current brush.
 * fill then checks hollow, pattern, hatch and solid colour in that order and sets the matching
 * paint on the Graphics2D. Hatch brushes build their 8x8 texture anew on every fill.
 */
package PelmeVan.Gdi;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.TexturePaint;
import java.awt.image.BufferedImage;

/**
 * Pinsel: einfarbig, hohl, schraffiert oder mit einer Bitmap als Muster.
 */

class GDI2Brush extends GDI2Object {
  static final int HS_HORIZONTAL = 0;
  static final int HS_VERTICAL = 1;
  static final int HS_FDIAGONAL = 2;
  static final int HS_BDIAGONAL = 3;
  static final int HS_CROSS = 4;
  static final int HS_DIAGCROSS = 5;

  Color color;
  boolean hollow;
  /**
   * -1 means no hatch; fill tests hatch >= 0 only after pattern is null.
   */
  int hatch = -1;
  GDI2Bitmap pattern;

  public GDI2Brush(Color color) {
    this.color = color;
  }

  public GDI2Brush() {
    hollow = true;
  }

  public GDI2Brush(int hatch, Color color) {
    this.hatch = hatch;
    this.color = color;
  }

  public GDI2Brush(GDI2Bitmap pattern) {
    this.pattern = pattern;
  }

  public void selectObject(Graphics2D g, GDI2State state) {
    state.setCurrentBrush(this);
  }

  /**
   * Füllt die Form mit diesem Pinsel.
   */

  void fill(Shape s, Graphics2D g, GDI2State state) {
    if (hollow) {
      return;
    }
    if (pattern != null) {
      BufferedImage image = pattern.getImage(state);
      g.setPaint(new TexturePaint(image, new Rectangle(0, 0, image.getWidth(), image.getHeight())));
    } else if (hatch >= 0) {
      // Die Lücken der Schraffur zeigen im deckenden Modus die Hintergrundfarbe
      if (state.getBKMode() == 2) {
        // This first pass with the background colour is what the transparent gaps of the hatch
        // texture reveal; in transparent mode the gaps show what was already drawn.
        g.setColor(state.getBKColor());
        g.fill(s);
      }
      // The tile is anchored at the user-space origin, so neighbouring hatched shapes share one
      // grid.
      g.setPaint(new TexturePaint(createHatch(), new Rectangle(0, 0, 8, 8)));
    } else {
      g.setColor(color);
    }
    g.fill(s);
  }

  /**
   * Erzeugt ein 8x8-Muster der Schraffur mit durchsichtigen Lücken.
   */

  private BufferedImage createHatch() {
    BufferedImage image = new BufferedImage(8, 8, BufferedImage.TYPE_INT_ARGB);
    // Forces full alpha on line pixels; untouched pixels of the ARGB image keep alpha 0 and stay
    // transparent.
    int rgb = color.getRGB() | 0xFF000000;
    for (int y = 0; y < 8; y++) {
      for (int x = 0; x < 8; x++) {
        boolean horizontal = y == 0;
        boolean vertical = x == 0;
        boolean fdiagonal = x == y;
        boolean bdiagonal = x == 7 - y;
        boolean set;
        switch (hatch) {
          case HS_HORIZONTAL: set = horizontal; break;
          case HS_VERTICAL: set = vertical; break;
          case HS_FDIAGONAL: set = fdiagonal; break;
          case HS_BDIAGONAL: set = bdiagonal; break;
          case HS_CROSS: set = horizontal || vertical; break;
          // Also taken by HS_DIAGCROSS and by any style number above 5.
          default: set = fdiagonal || bdiagonal;
        }
        if (set) {
          image.setRGB(x, y, rgb);
        }
      }
    }
    return image;
  }
}
