package PelmeVan.Gdi;

import java.awt.Composite;
import java.awt.CompositeContext;
import java.awt.RenderingHints;
import java.awt.image.ColorModel;
import java.awt.image.Raster;
import java.awt.image.WritableRaster;

/**
 * Die 16 binären Rasteroperationen (R2_BLACK 1 ... R2_WHITE 16) der
 * Stiftfarbe P mit den Pixeln des Ziels D. Der Code minus eins ist die
 * Wahrheitstafel: Bit (2*P + D) gibt das Ergebnis für die Bits P und D.
 */

class ROP2Composite implements Composite {
  int rop2;

  public ROP2Composite(int rop2) {
    this.rop2 = rop2;
  }

  /**
   * Verknüpft die RGB-Werte p und d bitweise.
   */

  static int combine(int table, int p, int d) {
    int result = 0;
    if ((table & 1) != 0) result |= ~p & ~d;
    if ((table & 2) != 0) result |= ~p & d;
    if ((table & 4) != 0) result |= p & ~d;
    if ((table & 8) != 0) result |= p & d;
    return result & 0xFFFFFF;
  }

  public CompositeContext createContext(final ColorModel srcColorModel,
                                        final ColorModel dstColorModel,
                                        RenderingHints hints) {
    return new CompositeContext() {
      public void compose(Raster src, Raster dstIn, WritableRaster dstOut) {
        int width = Math.min(src.getWidth(), dstIn.getWidth());
        int height = Math.min(src.getHeight(), dstIn.getHeight());
        Object srcPixel = null, dstPixel = null;
        for (int y = 0; y < height; y++) {
          for (int x = 0; x < width; x++) {
            srcPixel = src.getDataElements(x, y, srcPixel);
            dstPixel = dstIn.getDataElements(x, y, dstPixel);
            int d = dstColorModel.getRGB(dstPixel);
            if (srcColorModel.getAlpha(srcPixel) != 0) {
              d = 0xFF000000 | combine(rop2 - 1, srcColorModel.getRGB(srcPixel), d);
            }
            dstOut.setDataElements(x, y, dstColorModel.getDataElements(d, null));
          }
        }
      }

      public void dispose() {
      }
    };
  }
}
