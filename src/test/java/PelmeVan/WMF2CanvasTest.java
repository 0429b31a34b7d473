package PelmeVan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.swing.SwingUtilities;

import org.junit.Test;

import PelmeVan.Gdi.BMP2Object;
import PelmeVan.Gdi.GDI2State;
import PelmeVan.Gdi.WMF2DrawListener;
import PelmeVan.Gdi.WMF2Object;

/**
 * The WMF engine as the canvas drives it: the canvas takes the loaded picture
 * and draws it into its buffer in its own thread. Places are given in the logical units
 * of the test pictures (model.wmf: 1000 x 800 at 100 units per inch).
 */
public class WMF2CanvasTest {

   private final double dpiScale = Toolkit.getDefaultToolkit().getScreenResolution() / 100.0;
   private BufferedImage image;
   private double scale;
   private Path truncated;

   /** The picture, loaded to its end (drawing it waits for the loader). */
   private WMF2Object load(String resource, boolean bmp) {
      return load(getClass().getResourceAsStream(resource), bmp);
   }

   /**
    * Drawing into a throwaway 1 x 1 graphics with a listener that never interrupts returns only
    * once the whole picture is loaded.
    */
   private WMF2Object load(InputStream in, boolean bmp) {
      WMF2Object file = bmp ? new BMP2Object(in) : new WMF2Object(in);
      file.drawWMF(new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB).createGraphics(), new GDI2State(100),
                   new WMF2DrawListener() {
                      public void hasDrawn() {
                      }

                      public void drawingFinished() {
                      }

                      public boolean isDrawingInterrupted() {
                         return false;
                      }
                   }, 1000, false);
      return file;
   }

   /** Hands the picture to a canvas at the zoom and waits for the canvas to draw it. */
   private WMF2Canvas draw(WMF2Object file, double zoom) throws Exception {
      final CountDownLatch done = new CountDownLatch(1);
      // drawingFinished runs super first, so the buffer is complete when the latch opens.
      WMF2Canvas canvas = new WMF2Canvas(null) {
         public void drawingFinished() {
            super.drawingFinished();
            done.countDown();
         }
      };
      // buffer first, then the picture: its resize event taken before it has a
      // picture, the canvas draws it in one thread
      canvas.setWMFZoom(zoom);
      if (file != null) {
         Rectangle size = file.getWMFSize(Toolkit.getDefaultToolkit().getScreenResolution());
         canvas.setSize(new Dimension((int) (size.width * zoom), (int) (size.height * zoom)));
         // An empty task that returns only after the event queue has handled the resize queued by
         // setSize.
         SwingUtilities.invokeAndWait(() -> {});
         canvas.setWMF2Object(file);
      } else {
         canvas.setSize(new Dimension(100, 100));
         canvas.loadWMF(truncated.toUri().toURL().openStream());
      }
      assertTrue("drawing finished", done.await(10, TimeUnit.SECONDS));
      image = canvas.buffer;
      // Device pixels per logical unit, e.g. 0.96 x 2 = 1.92 at 96 dpi and zoom 2.
      scale = dpiScale * zoom;
      return canvas;
   }

   private void drawModel(double zoom) throws Exception {
      draw(load("/model.wmf", false), zoom);
   }

   private int rgb(int x, int y) {
      // Drops the alpha byte so that colours compare as plain RGB.
      return image.getRGB((int) (x * scale), (int) (y * scale)) & 0xFFFFFF;
   }

   private void assertColor(int expected, int x, int y) {
      // Compared as hex strings so that a failure shows both colours readably.
      assertEquals("colour at " + x + "," + y, Integer.toHexString(expected), Integer.toHexString(rgb(x, y)));
   }

   @Test
   public void drawsFillsOutlinesHatchAndText() throws Exception {
      drawModel(1.0);
      assertColor(0xC0E0FF, 60, 60);      // rectangle fill
      assertColor(0x000000, 40, 110);     // its outline
      assertColor(0xC0FFC0, 320, 110);    // round rectangle
      assertColor(0xFFFF80, 660, 60);     // ellipse
      assertColor(0x0000FF, 378, 240);    // pie
      assertColor(0xFF00FF, 440, 250);    // chord
      assertColor(0x000000, 90, 670);     // R2_NOT over white
      assertColor(0xFF0000, 650, 390);    // SetPixel
      // hatch: a red line every 8 device pixels, white (opaque background) between
      int y = (int) Math.ceil(210 * scale / 8) * 8;
      int x = (int) (100 * scale);
      assertEquals(0xFF0000, image.getRGB(x, y) & 0xFFFFFF);
      assertEquals(0xFFFFFF, image.getRGB(x, y + 4) & 0xFFFFFF);
      // ExtTextOut: opaque rectangle in the background colour, text ink in it
      assertColor(0xDDDDDD, 430, 570);
      int ink = 0;
      // Counts pure black pixels inside the text box.
      for (int ty = 490; ty < 570; ty++)
         for (int tx = 50; tx < 430; tx++)
            if (rgb(tx, ty) == 0)
               ink++;
      assertTrue("text ink " + ink, ink > 200);
   }

   @Test
   public void drawsBitmapsAndRasterOperations() throws Exception {
      drawModel(1.0);
      // StretchDIBits: 4 x 4 pixels of 24 bits stretched to 80 x 80
      assertColor(0xFF0000, 50, 350);
      assertColor(0x0000FF, 90, 350);
      assertColor(0xFFFF00, 70, 370);
      assertColor(0xFF00FF, 110, 370);
      // DIBBitBlt of a monochrome bitmap: text colour (blue) and background colour (yellow)
      assertColor(0x0000FF, 170, 360);
      assertColor(0xFFFF00, 190, 360);
      // DIBStretchBlt of 8 bits with a colour table
      assertColor(0xC80000, 260, 360);
      assertColor(0xC8C800, 300, 400);
      // a DIB pattern brush shows only its two colours
      for (int py = 345; py < 415; py += 3) {
         int c = rgb(400, py);
         assertTrue(Integer.toHexString(c), c == 0xFF8000 || c == 0x800080);
      }
      // PatBlt: PATCOPY then DSTINVERT, BLACKNESS and WHITENESS corners
      assertColor(0x379BCD, 530, 400);
      assertColor(0x000000, 495, 355);
      assertColor(0xFFFFFF, 485, 345);
   }

   @Test
   public void clipsAndRestoresSavedState() throws Exception {
      drawModel(1.0);
      assertColor(0x00A000, 640, 220);    // inside the intersected, offset clip
      assertColor(0xFFFFFF, 565, 250);    // left of the offset clip
      assertColor(0xFFFFFF, 700, 250);    // clipped away
      assertColor(0xFFFFFF, 610, 250);    // the excluded rectangle
      assertColor(0xFF0000, 840, 360);    // drawn with the red pen after SaveDC
      assertColor(0x000000, 840, 400);    // RestoreDC brought the black pen back
   }

   @Test
   public void mapsWindowOffsetAndScaling() throws Exception {
      drawModel(1.0);
      assertColor(0x008080, 600, 500);    // OffsetWindowOrg moved it right by 100
      assertColor(0xFFFFFF, 500, 500);
      assertColor(0x008080, 790, 570);    // ScaleWindowExt doubled it
      assertColor(0x008080, 710, 490);
   }

   @Test
   public void zoomTwoDrawsTwiceTheSize() throws Exception {
      WMF2Canvas canvas = draw(load("/model.wmf", false), 2.0);
      Dimension size = canvas.getWMFOrgSize();
      // The preferred size follows the zoom.
      assertEquals(new Dimension(2 * size.width, 2 * size.height), canvas.getPreferredSize());
      assertColor(0xC0E0FF, 60, 60);
      assertColor(0xFFFF00, 190, 360);
      assertColor(0x00A000, 640, 220);
      assertColor(0xFFFFFF, 700, 250);
   }

   @Test
   public void loadBMPShowsTheBitmap() throws Exception {
      WMF2Canvas canvas = draw(load("/sample.bmp", true), 4.0);
      assertEquals(new Dimension(3, 2), canvas.getWMFOrgSize());
      // The bitmap's original size is 3 x 2 whatever the dpi, so each pixel covers exactly 4 x 4
      // device pixels; +2 samples its centre.
      scale = 4.0;
      int[][] expected = {{0xFF0000, 0x00FF00, 0x0000FF}, {0xFFFF00, 0x000000, 0xFFFFFF}};
      for (int y = 0; y < 2; y++)
         for (int x = 0; x < 3; x++)
            assertEquals(Integer.toHexString(expected[y][x]),
                         Integer.toHexString(image.getRGB(x * 4 + 2, y * 4 + 2) & 0xFFFFFF));
   }

   @Test
   public void plainWMFTakesItsSizeFromSetWindowExt() throws Exception {
      WMF2Canvas canvas = draw(load("/plain.wmf", false), 1.0);
      int dpi = Toolkit.getDefaultToolkit().getScreenResolution();
      // The extent is scaled by dpi / 72, multiplied before dividing, e.g. 400 x 200 at 96 dpi.
      assertEquals(new Dimension(300 * dpi / 72, 150 * dpi / 72), canvas.getWMFOrgSize());
      assertEquals(0xFF0000, image.getRGB(image.getWidth() / 2, image.getHeight() / 2) & 0xFFFFFF);
   }

   @Test
   public void regionTakesItsPlaceInTheObjectTable() throws Exception {
      // plain.wmf with a CreateRegion record before its red brush: the brush is object 1
      byte[] plain = Files.readAllBytes(Path.of("src/test/resources/plain.wmf"));
      ByteArrayOutputStream wmf = new ByteArrayOutputStream();
      wmf.write(plain, 0, 0x26);                            // header, SetWindowOrg, SetWindowExt
      wmf.write(new byte[] {3, 0, 0, 0, (byte) 0xFF, 6});   // CreateRegion
      wmf.write(plain, 0x26, plain.length - 0x26);          // CreateBrush, SelectObject, Rectangle
      byte[] bytes = wmf.toByteArray();
      bytes[6] += 3;                                        // file length in words
      bytes[10] = 2;                                        // two objects
      bytes[0x40] = 1;                                      // SelectObject 1
      // The centre is red only if the brush is found as object 1 after the region.
      draw(load(new ByteArrayInputStream(bytes), false), 1.0);
      assertEquals(0xFF0000, image.getRGB(image.getWidth() / 2, image.getHeight() / 2) & 0xFFFFFF);
   }

   @Test
   public void truncatedFileEndsLoading() throws Exception {
      byte[] whole = Files.readAllBytes(Path.of("src/test/resources/model.wmf"));
      truncated = Files.createTempFile("truncated", ".wmf");
      try {
         // Every cut from 30 bytes on, in steps of 13, must still reach drawingFinished within the
         // 10 s that draw waits.
         for (int length = 30; length < whole.length; length += 13) {
            Files.write(truncated, Arrays.copyOf(whole, length));
            draw(null, 1.0);
         }
      } finally {
         // The temp file is removed even when a draw fails.
         Files.delete(truncated);
      }
   }
}
