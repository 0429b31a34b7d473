/*
 * Tests work the image map through the ModelPage rule: simulated mouse events on the canvas, popup
 * menu choices, and dialogs found among the showing windows. Results are read from the lines the
 * host prints (an address followed by a kind word) or from the client log file. The points used
 * lie inside the objects listed above, for example (100, 60) in Order and (350, 60) in Invoice, or
 * on the background, for example (270, 165).
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Cursor;
import java.awt.Rectangle;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JTextArea;

import org.junit.Rule;
import org.junit.Test;

import PelmeVan.jp.CellSpan;

/**
 * The jobs of the image map on the sample model page: reading the map, the
 * quick-tip, the click actions, the popup menus and the Lotus/SAP launch.
 * Objects of the page: Order (40..240, 40..140), Invoice (300..500, 40..140),
 * Ship (560..760, 40..140).
 */
public class ImageMapJobsTest {
   /**
    * The ending of a printed relative link: code base path then "../../", so "objects/order.html"
    * is expected as BASE + "objects/order.html". Lines are matched with endsWith, so more may come
    * before it.
    */
   static final String BASE = "/src/test/resources/../../";
   @Rule
   public final ModelPage page = new ModelPage();

   @Test
   public void readsTheImageMapFromTheParams() {
      JImageMap map = page.applet.imageMap;
      // rects and sRects run in parallel, one area and one symbol per object.
      assertEquals(3, map.rects.size());
      assertEquals(3, map.sRects.size());
      int[][] areas = {{40, 40, 200, 100}, {300, 40, 200, 100}, {560, 40, 200, 100}};
      for (int i = 0; i < 3; i++) {
         JImageMap.JImageMapPolygon area = (JImageMap.JImageMapPolygon) map.rects.elementAt(i);
         Rectangle b = area.getBounds();
         assertArrayEquals(areas[i], new int[] {b.x, b.y, b.width, b.height});
         Rectangle symbol = ((JImageMap.JImageMapPolygon) map.sRects.elementAt(i)).getBounds();
         // Each symbol is a 28 x 28 square at its area's bottom-right corner, for example Order's
         // at (240, 140).
         assertEquals(new Rectangle(b.x + b.width, b.y + b.height, 28, 28), symbol);
      }
      JImageMap.JImageMapPolygon order = (JImageMap.JImageMapPolygon) map.rects.elementAt(0);
      JImageMap.JImageMapPolygon invoice = (JImageMap.JImageMapPolygon) map.rects.elementAt(1);
      assertEquals("Order", order.GetMapName());
      assertEquals("objects/order.html", order.GetMapObjSite());
      assertEquals("models/order_process.html", order.GetMapMLink(0).GetLink());
      assertEquals("Description", order.GetMapAttr(1).GetType());
      assertEquals("Order handling", order.GetMapHier(0).GetName());
      assertEquals("src/test/resources/client.sh", order.GetMapSAttr());
      assertNull(invoice.GetMapObjSite());
      assertEquals("documents/invoice.doc", invoice.GetMapComObjSite());
      assertEquals("Dunning", invoice.GetMapMLink(1).GetName());
      assertEquals("Handbook", invoice.GetMapExtLink(1).GetTitle());
      assertEquals("/handbook/invoices.html", invoice.GetMapExtLink(1).GetLink());
      // Invoice's third external link has an address but no title.
      assertNull(invoice.GetMapExtLink(2).GetTitle());
      assertEquals("src/test/resources/client.sh", page.applet.lotus);
   }

   @Test
   public void quickTipShowsTheObjectsTableInQTOrder() throws Exception {
      page.move(100, 60);
      assertEquals(Cursor.HAND_CURSOR, page.applet.getCursor().getType());
      assertNotNull(page.canvas.getToolTipText());
      List<String> headings = new ArrayList<>();
      List<String> rows = new ArrayList<>();
      ModelPage.onEDT(() -> {
         JMultiLineToolTip tip = (JMultiLineToolTip) page.canvas.createToolTip();
         // A span of {1, 2} on column 0 marks a heading row across both columns; rows whose first
         // cell is a single space are filler rows and are skipped.
         CellSpan span = (CellSpan) ((PelmeVan.jp.AttributiveCellTableModel) tip.table.getModel()).getCellAttribute();
         for (int row = 0; row < tip.table.getRowCount(); row++) {
            String type = ((JTextArea) tip.table.getValueAt(row, 0)).getText();
            String name = ((JTextArea) tip.table.getValueAt(row, 1)).getText();
            if (Arrays.equals(new int[] {1, 2}, span.getSpan(row, 0)))
               headings.add(type);
            else if (!type.equals(" "))
               rows.add(type + "=" + name);
         }
      });
      assertEquals(Arrays.asList("Attributes", "Relations", "Occurrences", "Variants", "Assigned models"), headings);
      assertEquals("Name=Order", rows.get(0));
      assertTrue(rows.contains("creates=Invoice"));
      assertTrue(rows.contains("Assigned model=Order handling"));
      // (270, 165) lies below and between the objects, so no tip and the default cursor are
      // expected.
      page.move(270, 165);
      assertNull(page.canvas.getToolTipText());
      assertEquals(Cursor.DEFAULT_CURSOR, page.applet.getCursor().getType());
   }

   @Test
   public void clickActionsFollowTheMouseModes() throws Exception {
      page.click(100, 60, 1, false);           // LM 1: object site
      // The printed line ends with the resolved address followed by the kind of target.
      page.waitForLine(BASE + "objects/order.html object");
      page.click(350, 60, 1, false);           // LM 1 without a site: the OLE document
      page.waitForLine(BASE + "documents/invoice.doc document");
      // The second click is sent 200 ms after the first, inside the click thread's window, so it
      // counts as a double click.
      page.click(100, 60, 2, false);           // DLM 2, one model link: open it
      page.waitForLine(BASE + "models/order_process.html model");

      page.click(350, 60, 2, false);           // DLM 2, several: the list dialog
      // The two-entry list holds Invoice's model links.
      JList list = ModelPage.waitForComponent(JList.class, l -> l.getModel().getSize() == 2);
      assertEquals("Dunning", list.getModel().getElementAt(1));
      ModelPage.onEDT(() -> list.setSelectedIndex(1));
      JButton ok = page.applet.imageMap.okButton;
      assertTrue(ok.isEnabled());
      ModelPage.onEDT(() -> ok.doClick(0));
      page.waitForLine(BASE + "models/dunning.html model");

      page.click(350, 60, 2, false);
      // l != list excludes the first dialog's list in case it is still found among the windows.
      JList again = ModelPage.waitForComponent(JList.class, l -> l.getModel().getSize() == 2 && l != list);
      // The line count before Cancel must equal the count after it, which shows Cancel opened
      // nothing.
      int printed = page.lines().size();
      ModelPage.onEDT(() -> page.applet.imageMap.cancelButton.doClick(0));
      ModelPage.waitFor("list closed", () -> !again.isShowing());
      assertEquals(printed, page.lines().size());

      page.click(350, 60, 2, true);            // DRM 3: choose an external link
      // The two items are Invoice's external links; choosing "Handbook" opens
      // "/handbook/invoices.html" resolved against the code base.
      JComboBox choice = ModelPage.waitForComponent(JComboBox.class, c -> c.getItemCount() == 2);
      assertEquals("Invoice rules", choice.getItemAt(0));
      ModelPage.onEDT(() -> choice.setSelectedItem(choice.getItemAt(1)));
      JButton choose = ModelPage.waitForComponent(JButton.class, b -> "OK".equals(b.getText()) && b.isShowing());
      ModelPage.onEDT(() -> choose.doClick(0));
      page.waitForLine("/src/test/resources/../../handbook/invoices.html external");

      // Only checks that the right-button popup appears over Invoice.
      page.popup(350, 60);                     // RM 6: the popup menu
   }

   @Test
   public void popupMenusOfferAndDoTheObjectsActions() throws Exception {
      page.popup(100, 60);
      // The entries follow what the object has: Order has a site, while Invoice offers external
      // links and a document instead.
      assertEquals(Arrays.asList("Object site", "Model links", "Lotus", "SAP", "View"), page.entries());
      page.choose("Object site");
      page.waitForLine(BASE + "objects/order.html object");

      page.popup(350, 60);
      assertEquals(Arrays.asList("External links", "Open document", "Model links", "Lotus", "View"), page.entries());
      // "Invoice rules" sits in a submenu, and item searches at any depth; its absolute http
      // address is printed unchanged.
      page.choose("Invoice rules");
      page.waitForLine("http://intranet/invoice-rules.html external");
      page.popup(350, 60);
      page.choose("Open document");
      page.waitForLine(BASE + "documents/invoice.doc document");
      page.popup(350, 60);
      page.choose("Billing");
      page.waitForLine(BASE + "models/billing.html model");

      page.popup(270, 165);                    // the background
      // The background menu; "Overview" is nested below a top-level entry and still found by item.
      assertEquals(Arrays.asList("Download model", "Lotus", "SAP", "View", "Print"), page.entries());
      assertTrue(page.item("Overview").isEnabled());
      page.choose("Download model");
      page.waitForLine(BASE + "downloads/sample.zip model");
   }

   @Test
   public void lotusAndSapStartTheClientsOfTheObjectAndTheModel() throws Exception {
      // Removed first so that the three lines waited for come from this test's client starts.
      File log = new File("target/client.log");
      log.delete();
      page.popup(100, 60);
      page.choose("Lotus");
      page.popup(100, 60);
      page.choose("SAP");
      page.popup(270, 165);
      page.choose("SAP");
      ModelPage.waitFor("three client starts", () -> log.exists() && lines(log).size() == 3);
      // The expected argument lines are an empty one, Order's name with the language, and the
      // model's name with the language.
      assertTrue(lines(log).containsAll(Arrays.asList("client ", "client Order en", "client Sample model en")));

      page.popup(350, 60);                     // Invoice's LAttr names no executable
      page.choose("Lotus");
      JOptionPane message = ModelPage.waitForComponent(JOptionPane.class,
            p -> "The client could not be started.".equals(p.getMessage()));
      JButton ok = ModelPage.waitForComponent(JButton.class, b -> "OK".equals(b.getText()) && b.isShowing());
      ModelPage.onEDT(() -> ok.doClick(0));
      ModelPage.waitFor("message closed", () -> !message.isShowing());
      // Still three lines: the failed start added nothing to the log.
      assertEquals(3, lines(log).size());
   }

   @Test
   public void badAddressesAreReportedInTheStatusBar() throws Exception {
      JImageMap map = page.applet.imageMap;
      ((JImageMap.JImageMapPolygon) map.rects.elementAt(0)).GetParamCls().SetMapObjSite("http://[order");
      ((JImageMap.JImageMapPolygon) map.rects.elementAt(1)).GetMapMLink(1).SetLink("http://[dunning");
      page.popup(100, 60);
      page.choose("Object site");
      page.waitForLine("showStatus The address could not be found.");

      page.click(350, 60, 2, false);           // the list dialog, its OK on the bad link
      JList list = ModelPage.waitForComponent(JList.class, l -> l.getModel().getSize() == 2);
      ModelPage.onEDT(() -> list.setSelectedIndex(1));
      int printed = page.lines().size();
      ModelPage.onEDT(() -> map.okButton.doClick(0));
      // The status message is the first line printed after OK, and the list dialog stays open.
      assertEquals("showStatus The address could not be found.", page.lines().get(printed));
      assertTrue(list.isShowing());
   }

   /**
    * A missing or unreadable file counts as empty, so waitFor keeps polling until the log appears.
    */
   private static List<String> lines(File f) {
      try {
         return Files.readAllLines(f.toPath());
      } catch (java.io.IOException e) {
         return new ArrayList<>();
      }
   }
}
