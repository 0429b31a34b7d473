/*
 * Keeps the parameters of a logical font. Selecting it makes it the state's current font.
 * createFont turns it into a java.awt.Font at the pixel height given by the state's current
 * mapping, so the same record gives different sizes after the mapping changes.
 */
package PelmeVan.Gdi;

import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.font.TextAttribute;
import java.util.HashMap;
import java.util.Map;

/**
 * Schrift. Die Höhe ist in logischen Einheiten, die Neigung (escapement) in
 * Zehntelgrad; ab einem Gewicht von 600 ist die Schrift fett.
 */

class GDI2Font extends GDI2Object {
  int height;
  int escapement;
  int weight;
  boolean italic;
  boolean underline;
  boolean strikeout;
  byte family;
  int charset;
  String name;

  public GDI2Font(int height, int escapement, int weight, boolean italic, boolean underline,
                  boolean strikeout, byte family, int charset, String name) {
    this.height = height;
    this.escapement = escapement;
    this.weight = weight;
    this.italic = italic;
    this.underline = underline;
    this.strikeout = strikeout;
    this.family = family;
    this.charset = charset;
    this.name = name;
  }

  public void selectObject(Graphics2D g, GDI2State state) {
    state.setCurrentFont(this);
  }

  /**
   * Erzeugt die Java-Schrift in der Pixelhöhe des Zustands. Ohne Namen
   * entscheidet die Familie (FF_ROMAN, FF_SWISS, FF_MODERN).
   */

  Font createFont(GDI2State state) {
    String fontname = name;
    if (fontname == null || fontname.length() == 0) {
      // Only the upper four bits of family pick the fallback: 0x10 serif, 0x30 monospaced,
      // anything else, such as 0x20 or 0, sans-serif.
      switch (family & 0xF0) {
        case 0x10: fontname = Font.SERIF; break;
        case 0x30: fontname = Font.MONOSPACED; break;
        default: fontname = Font.SANS_SERIF;
      }
    }
    // A weight of 400 stays plain and 700 becomes bold; both flags may combine to bold italic.
    int style = (weight >= 600 ? Font.BOLD : Font.PLAIN) | (italic ? Font.ITALIC : Font.PLAIN);
    // state.getHeight returns an absolute value, so negative heights give positive sizes; the max
    // keeps at least 1 pixel, so height 0 yields a 1-pixel font.
    Font font = new Font(fontname, style, 1).deriveFont((float)Math.max(1, state.getHeight(height)));
    // Underline and strikethrough only exist as text attributes, so they are added through a
    // derived font when set.
    if (underline || strikeout) {
      Map attributes = new HashMap();
      if (underline) {
        attributes.put(TextAttribute.UNDERLINE, TextAttribute.UNDERLINE_ON);
      }
      if (strikeout) {
        attributes.put(TextAttribute.STRIKETHROUGH, TextAttribute.STRIKETHROUGH_ON);
      }
      font = font.deriveFont(attributes);
    }
    return font;
  }
}
