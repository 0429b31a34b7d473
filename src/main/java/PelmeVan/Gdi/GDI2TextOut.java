/*
 * Decodes the text bytes once on construction. On each play it builds the current font at the
 * state's scale and positions the string against the mapped point by the alignment flags. It then
 * optionally fills or clips to the ExtTextOut rectangle, rotates by the escapement and paints
 * background and text. The transform and clip of the graphics are restored afterwards; the colour
 * and font set here stay changed.
 */
package PelmeVan.Gdi;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.io.UnsupportedEncodingException;

/**
 * Schreibt einen Text (Windows-1252) in der aktuellen Schrift und Textfarbe,
 * ausgerichtet nach den Textausrichtungs-Flags.
 */

class GDI2TextOut extends GDI2Command {
  static final int TA_RIGHT = 2;
  static final int TA_CENTER = 6;
  static final int TA_BOTTOM = 8;
  static final int TA_BASELINE = 24;
  static final int ETO_OPAQUE = 2;
  static final int ETO_CLIPPED = 4;

  int x;
  int y;
  String text;

  public GDI2TextOut(int x, int y, byte text[]) {
    this.x = x;
    this.y = y;
    this.text = decode(text);
  }

  /**
   * Windows-1252-Bytes ohne die Nullbytes.
   */

  static String decode(byte text[]) {
    // Zero bytes are removed wherever they appear, so padding bytes after the text add no
    // characters.
    byte chars[] = new byte[text.length];
    int n = 0;
    for (int i = 0; i < text.length; i++) {
      if (text[i] != 0) {
        chars[n++] = text[i];
      }
    }
    try {
      return new String(chars, 0, n, "windows-1252");
    } catch (UnsupportedEncodingException e) {
      // Falls back to the platform default charset if windows-1252 is unavailable.
      return new String(chars, 0, n);
    }
  }

  public void paint(Graphics2D g, GDI2State state) {
    paintText(g, state, 0, null);
  }

  /**
   * Zeichnet den Text; options und rect (Gerätekoordinaten) wie bei ExtTextOut.
   */

  protected void paintText(Graphics2D g, GDI2State state, int options, Rectangle rect) {
    GDI2Font gdifont = state.getCurrentFont();
    Font font = gdifont.createFont(state);
    FontMetrics fm = g.getFontMetrics(font);
    int px = state.getX(x);
    int py = state.getY(y);
    int width = fm.stringWidth(text);
    int align = state.getTextAlign();
    // TA_CENTER (6) contains the TA_RIGHT bit (2), so it is tested whole and first; otherwise
    // centred text would be right-aligned.
    if ((align & TA_CENTER) == TA_CENTER) {
      px -= width / 2;
    } else if ((align & TA_RIGHT) != 0) {
      px -= width;
    }
    // TA_BASELINE (24) contains the TA_BOTTOM bit (8), hence the same ordering; the top-aligned
    // default adds the ascent because drawString expects a baseline.
    if ((align & TA_BASELINE) == TA_BASELINE) {
      // y ist schon die Grundlinie
    } else if ((align & TA_BOTTOM) != 0) {
      py -= fm.getDescent();
    } else {
      py += fm.getAscent();
    }
    // Saved so the clip and rotation applied below do not carry over to later commands.
    AffineTransform oldTransform = g.getTransform();
    Shape oldClip = g.getClip();
    if (rect != null && (options & ETO_OPAQUE) != 0) {
      g.setColor(state.getBKColor());
      g.fill(rect);
    }
    if (rect != null && (options & ETO_CLIPPED) != 0) {
      g.clip(rect);
    }
    if (gdifont.escapement != 0) {
      // Rotates about the unadjusted anchor point; escapement 900 is 90 degrees, negated because
      // device y grows downward.
      g.rotate(-Math.toRadians(gdifont.escapement / 10.0), state.getX(x), state.getY(y));
    }
    if (state.getBKMode() == 2) {
      g.setColor(state.getBKColor());
      // The background box spans ascent plus descent from the aligned baseline and is drawn
      // rotated together with the text.
      g.fillRect(px, py - fm.getAscent(), width, fm.getAscent() + fm.getDescent());
    }
    g.setColor(state.getTextColor());
    g.setFont(font);
    g.drawString(text, px, py);
    g.setTransform(oldTransform);
    g.setClip(oldClip);
  }
}
