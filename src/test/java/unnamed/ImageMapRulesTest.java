package unnamed;

import static org.junit.Assert.assertEquals;

import java.awt.event.KeyEvent;
import java.util.Collections;

import org.junit.Rule;
import org.junit.Test;

/**
 * The rules the image map's jobs rest on: how links become URLs, the zoom step
 * search at both ends of the page's zooms (0.5 ... 2.0), and how a quick-tip
 * entry is wrapped and its #1/#2 codes replaced.
 */
public class ImageMapRulesTest {
   @Rule
   public final ModelPage page = new ModelPage();

   @Test
   public void correctURLStringResolvesEachPathForm() {
      JImageMap map = page.applet.imageMap;
      String base = page.applet.getCodeBase().toString();
      assertEquals("http://host/a.html", map.GetCorrectURLString("http://host/a.html"));
      assertEquals("file:///srv/a.html", map.GetCorrectURLString("file:///srv/a.html"));
      assertEquals("file:///server/a.html", map.GetCorrectURLString("file://server/a.html"));
      assertEquals("file:///C:\\docs\\a.doc", map.GetCorrectURLString("C:\\docs\\a.doc"));
      // A path from the root resolves two levels above the code base, hence "../../".
      assertEquals(base + "../../handbook/a.html", map.GetCorrectURLString("/handbook/a.html"));
      assertEquals(base + "../../a.html", map.GetCorrectURLString("./a.html"));
      // Each leading "../" adds one level on top of those two.
      assertEquals(base + "../../../a.html", map.GetCorrectURLString("../a.html"));
      assertEquals(base + "../../models/a.html", map.GetCorrectURLString("models/a.html"));
   }

   @Test
   public void zoomStepsStopAtBothEnds() throws Exception {
      // From 1.0 the steps go 1.5, 2.0; the third press must stay at the top step.
      page.key(KeyEvent.VK_PLUS, '+');
      page.key(KeyEvent.VK_PLUS, '+');
      page.key(KeyEvent.VK_PLUS, '+');
      assertEquals(2.0, page.canvas.getWMFZoom(), 0);
      // Five presses walk 1.5, 1.0, 0.75, 0.5, and the last one must not go below 0.5.
      for (int i = 0; i < 5; i++)
         page.key(KeyEvent.VK_MINUS, '-');
      assertEquals(0.5, page.canvas.getWMFZoom(), 0);
      // From the bottom end, one step up lands on the next step, 0.75.
      page.key(KeyEvent.VK_PLUS, '+');
      assertEquals(0.75, page.canvas.getWMFZoom(), 0);
   }

   @Test
   public void quickTipEntriesAreWrappedAndTheirCodesReplaced() throws Exception {
      page.move(100, 60);
      // Order's second attribute: a long description with #1 (a quote) and #2 (a hash)
      int at = page.applet.imageMap.v.indexOf("Description");
      assertEquals("A customer order for goods\nthat are shipped from the\n\"central\" warehouse #\n12",
                   page.applet.imageMap.v.get(at + 1));
      // three more lines: three more rows of two blank cells
      assertEquals(Collections.nCopies(6, " "), page.applet.imageMap.v.subList(at + 2, at + 8));
      assertEquals("creates", page.applet.imageMap.v.get(at + 10));
   }
}
