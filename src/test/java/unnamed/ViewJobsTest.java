/*
 * Tests check drawing, zoom, scrolling and the overview window through the ModelPage rule, reading
 * the zoom from the canvas and the scroll position from the viewport. Pixel checks read the
 * canvas's back buffer. Model units are turned into screen pixels with dpiScale, since the model
 * is drawn at 100 units per inch.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;

import javax.swing.JViewport;

import org.junit.Rule;
import org.junit.Test;

import PelmeVan.WMF2Canvas;
import PelmeVan.WMF2Panel;

/**
 * The jobs of the view on the sample model page: showing the model, zoom,
 * scrolling and the overview window. The model is 1000 x 800 units
 * at 100 units per inch.
 */
public class ViewJobsTest {
   /**
    * Screen pixels per model unit at zoom 1; at 96 dpi it is 0.96, so model point 60 falls on
    * pixel 57.
    */
   private final double dpiScale = Toolkit.getDefaultToolkit().getScreenResolution() / 100.0;
   @Rule
   public final ModelPage page = new ModelPage();

   private double zoom() {
      return page.canvas.getWMFZoom();
   }

   private Point viewPosition() {
      return page.applet.panel.wmfpane.getViewport().getViewPosition();
   }

   /**
    * False while the buffer is not yet drawn or the point lies outside it; the alpha byte is
    * masked off so only RGB is compared.
    */
   private static boolean shows(WMF2Canvas canvas, int x, int y, int rgb) {
      BufferedImage buffer = canvas.buffer;
      return buffer != null && x < buffer.getWidth() && y < buffer.getHeight()
             && (buffer.getRGB(x, y) & 0xFFFFFF) == rgb;
   }

   @Test
   public void showsTheModelInTheScrollingView() throws Exception {
      ModelPage.waitFor("the model drawn",
            () -> shows(page.canvas, (int) (60 * dpiScale), (int) (60 * dpiScale), 0xC0E0FF)
                  && shows(page.canvas, (int) (660 * dpiScale), (int) (60 * dpiScale), 0xFFFF80));
      // At zoom 1 the preferred size is the model size times dpiScale, for example 960 x 768 at 96
      // dpi.
      assertEquals(new Dimension((int) (1000 * dpiScale), (int) (800 * dpiScale)), page.canvas.getPreferredSize());
      assertTrue(page.applet.panel.wmfpane.getHorizontalScrollBar().isVisible());
   }

   @Test
   public void zoomsByKeysMenuAndSection() throws Exception {
      // Key steps from 1.0: plus to 1.5 and 2.0, minus back to 1.5, and '*' back to the original
      // 1.0.
      page.key(KeyEvent.VK_PLUS, '+');
      assertEquals(1.5, zoom(), 0);
      page.key(KeyEvent.VK_PLUS, '+');
      assertEquals(2.0, zoom(), 0);
      page.key(KeyEvent.VK_MINUS, '-');
      assertEquals(1.5, zoom(), 0);
      page.key(KeyEvent.VK_MULTIPLY, '*');
      assertEquals(1.0, zoom(), 0);

      // Each row holds a menu entry and the zoom expected after it, starting from 1.0: 1.5, 1.0,
      // 0.75, then back to 1.0.
      Object[][] menu = {{"Zoom in", 1.5}, {"Zoom out", 1.0}, {"Zoom out", 0.75}, {"Original size", 1.0}};
      for (Object[] step : menu) {
         page.popup(270, 165);
         page.choose((String) step[0]);
         ModelPage.waitFor(step[0] + " to " + step[1], () -> zoom() == (Double) step[1]);
      }

      page.popup(270, 165);
      page.choose("Section");
      ModelPage.waitFor("section mode", () -> page.canvas.section);
      // The dragged rectangle is Order's 200 x 100 area, and the smaller ratio fits it; for a 600
      // x 400 view that is min(3, 4) = 3.
      page.press(40, 40);
      page.drag(240, 140);
      page.release(240, 140);
      Dimension view = page.applet.panel.wmfpane.getViewport().getExtentSize();
      assertEquals(Math.min(view.width / 200.0, view.height / 100.0), zoom(), 0.001);
      // Section mode ends after a single drag.
      assertFalse(page.canvas.section);

      page.popup(20, 20);
      page.choose("Optimal section");
      Dimension model = page.canvas.getWMFSize();
      // Optimal section fits the whole model into the same view, again by the smaller ratio.
      ModelPage.waitFor("optimal section",
            () -> Math.abs(zoom() - Math.min(view.width / (double) model.width,
                                             view.height / (double) model.height)) < 0.001);
   }

   @Test
   public void panelOfTheShortConstructorZoomsThroughThePagesSteps() throws Exception {
      // A panel built with only the applet is expected to step the same way: 1.0 to 1.5, then two
      // steps out through 1.0 to 0.75.
      WMF2Panel panel = new WMF2Panel(page.applet);
      panel.zoomIn();
      assertEquals(1.5, panel.getWMFZoom(), 0);
      panel.zoomOut();
      panel.zoomOut();
      assertEquals(0.75, panel.getWMFZoom(), 0);
   }

   @Test
   public void scrollsByKeysAndDragging() throws Exception {
      // Each row gives the key and the expected x and y: arrows move 30 px, page keys 300 px
      // vertically, and End and Home 300 px horizontally.
      int[][] steps = {{KeyEvent.VK_DOWN, 0, 30}, {KeyEvent.VK_RIGHT, 30, 30}, {KeyEvent.VK_PAGE_DOWN, 30, 330},
                       {KeyEvent.VK_END, 330, 330}, {KeyEvent.VK_UP, 330, 300}, {KeyEvent.VK_LEFT, 300, 300},
                       {KeyEvent.VK_PAGE_UP, 300, 0}, {KeyEvent.VK_HOME, 0, 0}};
      for (int[] step : steps) {
         page.key(step[0], KeyEvent.CHAR_UNDEFINED);
         assertEquals(KeyEvent.getKeyText(step[0]), new Point(step[1], step[2]), viewPosition());
      }
      // Dragging from (300, 300) to (250, 260) moves the view by the mouse's travel, 50 right and
      // 40 down from (0, 0).
      page.press(300, 300);
      page.drag(250, 260);
      assertEquals(new Point(50, 40), viewPosition());
   }

   @Test
   public void overviewShowsTheWholeModelAndSteersTheView() throws Exception {
      JImageMap.MyFrame frame = page.openOverview();
      JImageMap.MyPanel panel = null;
      for (Component c : frame.getContentPane().getComponents())
         if (c instanceof JImageMap.MyPanel)
            panel = (JImageMap.MyPanel) c;
      WMF2Canvas overview = panel.wmfpane.wmfcanvas;
      assertEquals(2, overview.getWMFSizeMode());
      ModelPage.waitFor("whole model fitted and the view outlined", () -> {
         Dimension fitted = overview.getWMFSize();
         // The fitted model must fit 400 x 320; model points are scaled to the fitted size, for
         // example x 60 of 1000 becomes fitted.width * 60 / 1000.
         return overview.window && fitted.width <= 400 && fitted.height <= 320
                && shows(overview, fitted.width * 60 / 1000, fitted.height * 60 / 800, 0xC0E0FF)
                && shows(overview, fitted.width * 600 / 1000, fitted.height * 90 / 800, 0xFFFF80);
      });
      Dimension fitted = overview.getWMFSize();

      ModelPage.onEDT(() -> overview.dispatchEvent(new MouseEvent(overview, MouseEvent.MOUSE_CLICKED,
            System.currentTimeMillis(), 0, 100, 100, 1, false, MouseEvent.BUTTON1)));
      assertEquals(1.2, zoom(), 0.0001);
      ModelPage.onEDT(() -> {
         overview.dispatchEvent(new MouseEvent(overview, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(),
               MouseEvent.BUTTON1_DOWN_MASK, 100, 100, 1, false, MouseEvent.BUTTON1));
         // Dragging to the fitted image's last pixel should pull the main view to its
         // bottom-right; the check allows one pixel of rounding.
         overview.dispatchEvent(new MouseEvent(overview, MouseEvent.MOUSE_DRAGGED, System.currentTimeMillis(),
               MouseEvent.BUTTON1_DOWN_MASK, fitted.width - 1, fitted.height - 1, 0, false, MouseEvent.NOBUTTON));
      });
      JViewport view = page.applet.panel.wmfpane.getViewport();
      ModelPage.waitFor("view moved to the bottom right", () -> viewPosition().x > 0 && viewPosition().y > 0
            && viewPosition().x + view.getExtentSize().width >= page.canvas.getWidth() - 1);

      // Closing the overview is expected to clear the image map's over flag and leave the Overview
      // entry enabled again.
      ModelPage.onEDT(() -> frame.dispatchEvent(new WindowEvent(frame, WindowEvent.WINDOW_CLOSING)));
      assertFalse(page.applet.imageMap.over);
      page.popup(20, 20);
      assertTrue(page.item("Overview").isEnabled());
   }
}
