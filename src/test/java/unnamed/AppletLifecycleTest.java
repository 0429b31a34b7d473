/*
 * Tests the applet's teardown and its background image lookup on the sample page that the
 * ModelPage rule opens.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import java.awt.Image;

import org.junit.Rule;
import org.junit.Test;

/**
 * The applet's public calls on the sample model page: the teardown and the
 * background image.
 */
public class AppletLifecycleTest {
   @Rule
   public final ModelPage page = new ModelPage();

   @Test
   public void destroyClosesTheOverviewAndEndsTheClickThread() throws Exception {
      page.openOverview();
      // The click thread is taken before destroy, because the checks afterwards go through this
      // reference.
      JImageMap.MyThread clicks = page.applet.imageMap.t;
      ModelPage.onEDT(() -> page.applet.destroy());
      assertFalse(page.applet.imageMap.frame.isDisplayable());
      // Waits at most two seconds for the thread to end.
      clicks.join(2000);
      assertFalse(clicks.isAlive());
   }

   @Test
   public void findImageLoadsTheBackgroundFromTheCodeBase() {
      Image image = page.applet.findImage();
      assertNotNull(image);
      assertEquals(4, image.getWidth(null));
      assertEquals(4, image.getHeight(null));
   }
}
