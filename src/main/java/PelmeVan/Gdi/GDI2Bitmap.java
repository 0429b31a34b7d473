/*
 * Reads a device-independent bitmap from a BinInputStream: header, colour table and padded pixel
 * rows. Each pixel becomes one int in pixels, either a palette index for up to 8 bits or an RGB
 * value for 24 and 32 bits. The listener hears once after the header, once per row and once at the
 * end. getImage later turns pixels into a BufferedImage and caches it, unless a 1-bit bitmap takes
 * its colours from the state. An unusable header or a short stream ends the constructor early with
 * loaded false.
 */
package PelmeVan.Gdi;

import java.awt.image.BufferedImage;
import java.io.IOException;

/**
 * Eine geräteunabhängige Bitmap (DIB), gelesen ab ihrem BITMAPINFOHEADER:
 * Farbtabelle und Zeilen von unten nach oben, unkomprimiert mit 1, 4, 8, 24
 * oder 32 Bit pro Pixel.
 */

class GDI2Bitmap {
  private int width;
  private int height;
  private int bitcount;
  private int palette[];
  private int pixels[];
  private boolean loaded;
  private boolean dependOnColor = true;
  private BufferedImage image;

  public GDI2Bitmap(BinInputStream in, GDI2BitmapLoadListener listener) throws IOException {
    int size = in.readInt(); // biSize
    width = in.readInt();
    height = in.readInt();
    in.readWord(); // biPlanes
    bitcount = in.readWord();
    int compression = in.readInt();
    in.readInt(); // biSizeImage
    in.readInt(); // biXPelsPerMeter
    in.readInt(); // biYPelsPerMeter
    int colors = in.readInt(); // biClrUsed
    in.readInt(); // biClrImportant
    // Skips any header bytes beyond the 40 read above, so the colour table starts at the right
    // offset; biSize 108 skips 68 bytes.
    for (int i = 40; i < size && !in.eof; i++) {
      in.readByte();
    }
    // A negative height marks rows stored top to bottom; the sign is kept in topdown before height
    // is made positive for the checks.
    boolean topdown = height < 0;
    height = Math.abs(height);
    // This early return comes before any listener call and leaves loaded false.
    if (in.eof || compression != 0 || width <= 0 || height == 0
        || (bitcount != 1 && bitcount != 4 && bitcount != 8 && bitcount != 24 && bitcount != 32)) {
      return;
    }
    listener.hasLoadedHeader();
    // For up to 8 bits, biClrUsed 0 means a full table: 8 bits gives 1 << 8 = 256 entries; 24 and
    // 32 bits with 0 read no table.
    if (bitcount <= 8 && colors == 0) {
      colors = 1 << bitcount;
    }
    palette = new int[colors];
    for (int i = 0; i < colors; i++) {
      int blue = in.readByte();
      int green = in.readByte();
      int red = in.readByte();
      in.readByte();
      // Table entries are stored blue, green, red, reserved and packed here as 0xRRGGBB.
      palette[i] = (red << 16) | (green << 8) | blue;
    }
    if (bitcount > 8) {
      // A table present with 24 or 32 bits is still read so the stream reaches the pixels, then
      // dropped so getImage uses pixels as RGB.
      palette = null;
    }
    pixels = new int[width * height];
    // Rows are padded to whole 4-byte words: width 10 at 4 bits gives (40 + 31) / 32 * 4 = 8
    // bytes.
    byte row[] = new byte[((width * bitcount + 31) / 32) * 4];
    for (int line = 0; line < height; line++) {
      if (!readFully(in, row)) {
        // A short row stops loading with loaded false; rows already decoded stay in pixels.
        return;
      }
      // Bottom-up rows fill from the last image row: the first row read lands at y = height - 1.
      int y = topdown ? line : height - 1 - line;
      for (int x = 0; x < width; x++) {
        pixels[y * width + x] = getPixel(row, x);
      }
      listener.hasLoadedLine(line);
    }
    loaded = true;
    listener.loadingFinished();
  }

  /**
   * Repeats read until the buffer is full, subtracting each count from in.length; end of stream
   * sets in.eof and returns false.
   */
  private static boolean readFully(BinInputStream in, byte buffer[]) throws IOException {
    int n = 0;
    while (n < buffer.length) {
      int read = in.read(buffer, n, buffer.length - n);
      if (read < 0) {
        in.eof = true;
        return false;
      }
      n += read;
      in.length -= read;
    }
    return true;
  }

  /**
   * Farbindex (bis 8 Bit) oder RGB-Wert des Pixels x einer Zeile.
   */

  private int getPixel(byte row[], int x) {
    switch (bitcount) {
      // Most significant bit first: x = 9 reads bit 6 of byte 1.
      case 1: return (row[x / 8] >> (7 - x % 8)) & 1;
      // The high nibble holds the even pixel, the low nibble the odd one.
      case 4: return (row[x / 2] >> (x % 2 == 0 ? 4 : 0)) & 0xF;
      case 8: return row[x] & 0xFF;
      default:
        // Byte offset x * 3 or x * 4, bytes in blue, green, red order; the fourth byte of a 32-bit
        // pixel is ignored.
        int i = x * bitcount / 8;
        return ((row[i + 2] & 0xFF) << 16) | ((row[i + 1] & 0xFF) << 8) | (row[i] & 0xFF);
    }
  }

  public boolean isLoaded() {
    return loaded;
  }

  public int getWidth() {
    return width;
  }

  public int getHeight() {
    return height;
  }

  /**
   * Nimmt eine monochrome Bitmap die Text- und Hintergrundfarbe des Zustands an
   * (die GDI-Regel in Metadateien) oder behält sie ihre Farbtabelle?
   */

  public void setDependOnColor(boolean dependOnColor) {
    this.dependOnColor = dependOnColor;
  }

  /**
   * Das Bild der Bitmap in den Farben des Zustands.
   */

  BufferedImage getImage(GDI2State state) {
    // Only 1-bit bitmaps that depend on colour map index 0 to the text colour and 1 to the
    // background colour; that image is rebuilt on every call because the state's colours can
    // change.
    boolean colored = dependOnColor && bitcount == 1;
    if (image != null && !colored) {
      return image;
    }
    int colors[] = palette;
    if (colored) {
      colors = new int[] {state.getTextColor().getRGB(), state.getBKColor().getRGB()};
    }
    BufferedImage bi = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
    for (int y = 0; y < height; y++) {
      for (int x = 0; x < width; x++) {
        int pixel = pixels[y * width + x];
        // Indexes past the table end become black (0); without a table the stored value is the RGB
        // itself.
        bi.setRGB(x, y, colors == null ? pixel : pixel < colors.length ? colors[pixel] : 0);
      }
    }
    if (!colored) {
      image = bi;
    }
    return bi;
  }
}
