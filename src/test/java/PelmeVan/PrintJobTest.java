/*
 * Drives printing of the sample model from the page's popup menu through the print dialogs and
 * then renders single pages to check their pixels. print() opens the popup on the background and
 * picks an entry, and answerDialogs() presses Cancel or OK until no dialog is left. printPage()
 * lets the panel's MyPrintable draw one page index into a white image the size of the page, so
 * colours can be read at model positions. The last test reaches JImageMap's PagePrinter by
 * reflection and checks that it fits the canvas buffer onto one page.
 */
package PelmeVan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Dialog;
import java.awt.Graphics2D;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterJob;
import java.lang.reflect.Constructor;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import javax.swing.JButton;

import org.junit.Rule;
import org.junit.Test;

import unnamed.JImageMap;
import unnamed.ModelPage;

/**
 * Printing the sample model: both print entries of the background popup reach
 * WMF2Panel.printWMF (here without a printer, its dialogs say so), and its
 * printable draws the model into the page, over pages or fitted to one.
 */
public class PrintJobTest {
   /**
    * Model units are 100 per inch, so a model coordinate times this factor gives screen pixels; at
    * 96 dpi, for example, 60 units become pixel 57.
    */
   private final double dpiScale = Toolkit.getDefaultToolkit().getScreenResolution() / 100.0;
   @Rule
   public final ModelPage page = new ModelPage();

   /** Chooses the print entry and answers the print dialogs that printWMF opens. */
   private void print(String entry) throws Exception {
      // A point on the model page's background, where the popup with the print entries opens.
      page.popup(270, 165);
      page.choose(entry);
      answerDialogs();
   }

   private static void answerDialogs() throws Exception {
      // The first dialog can appear only after the menu action has run, so it is awaited before
      // the loop, which then answers each further dialog until none is showing.
      ModelPage.waitFor("a print dialog", PrintJobTest::dialogShowing);
      while (dialogShowing()) {
         JButton button = ModelPage.waitForComponent(JButton.class,
               b -> b.isShowing() && ("Cancel".equals(b.getText()) || "OK".equals(b.getText())));
         ModelPage.onEDT(() -> button.doClick(0));
         // Gives a following dialog time to open; without the pause the loop could find no dialog
         // between two of them and end early.
         Thread.sleep(300);
      }
   }

   private static boolean dialogShowing() {
      for (Window w : Window.getWindows())
         if (w instanceof Dialog && w.isShowing())
            return true;
      return false;
   }

   private BufferedImage printPage(WMF2Panel panel, PageFormat format, int index) throws Exception {
      BufferedImage image = new BufferedImage((int) format.getWidth(), (int) format.getHeight(), BufferedImage.TYPE_INT_RGB);
      Graphics2D g = image.createGraphics();
      // The page starts white, so places the printable leaves untouched read as white in the
      // assertions.
      g.setColor(Color.white);
      g.fillRect(0, 0, image.getWidth(), image.getHeight());
      g.setClip(0, 0, image.getWidth(), image.getHeight());
      // MyPrintable is an inner class of the panel, so it is created from that panel and prints
      // with that panel's page layout.
      panel.new MyPrintable().print(g, format, index);
      g.dispose();
      return image;
   }

   @Test
   public void printsOriginalSizeOverPagesOrFittedToOnePage() throws Exception {
      WMF2Panel panel = page.applet.panel;
      PageFormat format = PrinterJob.getPrinterJob().defaultPage();
      int x0 = (int) format.getImageableX(), y0 = (int) format.getImageableY();

      print("Print original size");
      assertFalse(page.applet.imageMap.singlePage);
      // nCol is the number of page columns, which is the picture width over the whole-pixel
      // imageable width, rounded up; for example, 1000 over 468 gives 3.
      assertEquals((int) Math.ceil(panel.wmfpane.wmfcanvas.getWMFSize().width / (double) (int) format.getImageableWidth()),
                   panel.nCol);
      BufferedImage first = printPage(panel, format, 0);
      assertEquals(0xC0E0FF, first.getRGB(x0 + (int) (60 * dpiScale), y0 + (int) (60 * dpiScale)) & 0xFFFFFF);
      BufferedImage second = printPage(panel, format, 1);   // the next column of the model
      // Page 1 shows the next column of the model, shifted left by one imageable width, so model x
      // 490 lands at its scaled pixel minus that width.
      int x = (int) (490 * dpiScale) - (int) format.getImageableWidth();
      assertEquals(0xC0FFC0, second.getRGB(x0 + x, y0 + (int) (60 * dpiScale)) & 0xFFFFFF);

      print("Print on one page");
      assertTrue(page.applet.imageMap.singlePage);
      BufferedImage one = printPage(panel, format, 0);
      // The fit factor is the smaller of the width and height ratios, times dpiScale to go from
      // model units to pixels; ratios of 0.5 and 0.6 give 0.5.
      double fit = Math.min(format.getImageableWidth() / panel.wmfpane.wmfcanvas.getWMFSize().width,
                            format.getImageableHeight() / panel.wmfpane.wmfcanvas.getWMFSize().height) * dpiScale;
      assertEquals(0xFFFF80, one.getRGB(x0 + (int) (600 * fit), y0 + (int) (90 * fit)) & 0xFFFFFF);
      assertEquals(0xFF0000, one.getRGB(x0 + (int) (842 * fit), y0 + (int) (360 * fit)) & 0xFFFFFF);
      // Fitting to one page leaves the panel's zoom at 1.
      assertEquals(1.0, panel.getWMFZoom(), 0);
   }

   @Test
   public void panelOfTheShortConstructorPrints() throws Exception {
      WMF2Panel panel = new WMF2Panel(page.applet);
      panel.setWMF2Object(page.applet.panel.getWMF2Object());
      // printWMF runs in its own thread because it waits in its dialogs while answerDialogs
      // presses their buttons; the timed get fails the test if printing does not return.
      FutureTask<Void> printing = new FutureTask<>(panel::printWMF, null);
      new Thread(printing).start();
      answerDialogs();
      printing.get(10, TimeUnit.SECONDS);
      PageFormat format = PrinterJob.getPrinterJob().defaultPage();
      BufferedImage first = printPage(panel, format, 0);
      assertEquals(0xC0E0FF, first.getRGB((int) (format.getImageableX() + 60 * dpiScale),
                                          (int) (format.getImageableY() + 60 * dpiScale)) & 0xFFFFFF);
   }

   @Test
   public void pagePrinterFitsTheCanvasBufferOnOnePage() throws Exception {
      // PagePrinter is not public and its constructor takes the enclosing JImageMap, so it is
      // reached and opened by reflection.
      Constructor<?> pagePrinter = Class.forName("unnamed.JImageMap$PagePrinter").getDeclaredConstructor(JImageMap.class);
      pagePrinter.setAccessible(true);
      Printable printer = (Printable) pagePrinter.newInstance(page.applet.imageMap);
      page.applet.imageMap.singlePage = true;
      // The red pixel at model point 842,360 appears once the model has been drawn into the
      // buffer, so the buffer is read only after that.
      ModelPage.waitFor("the model drawn", () -> page.canvas.buffer != null && (page.canvas.buffer.getRGB(
            (int) (842 * dpiScale), (int) (360 * dpiScale)) & 0xFFFFFF) == 0xFF0000);
      BufferedImage buffer = page.canvas.buffer;
      PageFormat format = PrinterJob.getPrinterJob().defaultPage();
      BufferedImage image = new BufferedImage((int) format.getWidth(), (int) format.getHeight(), BufferedImage.TYPE_INT_RGB);
      Graphics2D g = image.createGraphics();
      assertEquals(Printable.PAGE_EXISTS, printer.print(g, format, 0));
      g.dispose();
      // This fit uses the whole-pixel imageable size over the buffer size, and the points are read
      // without the imageable offset.
      double fit = Math.min((int) format.getImageableWidth() / (double) buffer.getWidth(),
                            (int) format.getImageableHeight() / (double) buffer.getHeight()) * dpiScale;
      assertEquals(0xFFFF80, image.getRGB((int) (600 * fit), (int) (90 * fit)) & 0xFFFFFF);
      assertEquals(0xFF0000, image.getRGB((int) (842 * fit), (int) (360 * fit)) & 0xFFFFFF);
   }
}
