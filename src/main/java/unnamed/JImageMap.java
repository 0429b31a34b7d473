/*
 * Turns a zoomable metafile picture into a clickable image map. Rectangles built from JParamCls
 * entries (rects) and symbol areas (sRects) are hit-tested in unzoomed picture coordinates, and
 * mouse, key and drag input drive zooming, scrolling, tooltips, link opening and the popup menu of
 * m_parent. mouseClicked stores the click count and event and rebuilds the popup menu, while the
 * background MyThread waits for a possible second click and then acts according to the button and
 * the action modes lm, rm, dlm and drm. Menu choices come back through actionPerformed, which
 * matches the command string against resource-bundle labels and link titles. Nested classes supply
 * the hit polygon, page printing, an overview window with its own key handling, and a modal dialog
 * for choosing a model link.
 */
package unnamed;

import PelmeVan.WMF2Component;
import PelmeVan.WMF2Frame;
import PelmeVan.WMF2Panel;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Panel;
import java.awt.Point;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Enumeration;
import java.util.Locale;
import java.util.NoSuchElementException;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.JApplet;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JViewport;
import javax.swing.ListSelectionModel;
import javax.swing.UIManager;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Registers itself as the mouse, motion and key listener of this panel and as the action listener
 * of every menu item it creates. As a result all user interaction of the map flows into the
 * handlers below and into the click thread t.
 */
public class JImageMap extends JPanel implements MouseListener, MouseMotionListener, ActionListener, KeyListener {
   // zoom in or out disabled
   public boolean toInDisable, toOutDisable;
   // section optimally fitted to view
   public boolean optSec;
   // Overview frame is open
   public boolean over;
   // model file containing JImageMap
   public ModelTestFile m_parent;
   /** stores MoveableSymbols and Links of current section or original size
    */
   protected java.util.Vector rects, sRects;
   protected String WMFfile;
   /**
    * h_dist is read by MyThread when a click on a symbol looks for its rectangle up and to the
    * left of the click, scaled by the current zoom.
    */
   protected int dist, h_dist;
   protected ResourceBundle resource;
   protected Vector clicks;
   private JParamCls[] m_Param = null;
   private JKonfigParam kParam = null;
   /**
    * Polygon picked by the last click or menu action. It is volatile because MyThread and the
    * event handlers both read and overwrite it, and several handlers set it to null after opening
    * a link.
    */
   volatile JImageMapPolygon m_SelectedItem = null;
   private JOptionPane op;
   private String text;
   /**
    * Most recently created menu items, replaced on each popup rebuild. in_Item, out_Item and
    * orig_Item are disabled at the ends of the zoom table or at zoom 1.0.
    */
   private JMenuItem item = null, in_Item = null, out_Item = null, orig_Item = null; // MenuItems
   private JMenu menu = null; // menu

   // set while a single page is printed
   private boolean bPrint = false; // PaperPrint flag 
   /**
    * Chooses the PagePrinter branch: true scales the canvas buffer onto one page, false draws the
    * collected images. actionPerformed resets it to false at the start of every action and sets it
    * again just before calling printWMF.
    */
   public boolean singlePage; // true -> PaperPrint
   /**
    * Reset to false at the start of each mouseClicked and set once the document-open entry has
    * been added to the popup.
    */
   private boolean bOLEDokExists; // document link (OLE) exists
   /**
    * Filled by PagePrinter from the canvas buffer size just before a single-page print is scaled.
    */
   private int width, height;     // WMF picture size
   /**
    * Imageable page width and height in page units, taken from the PageFormat during a single-page
    * print.
    */
   private int wformat, hformat;  // print area available to canvas
   private int lwformat, lhformat; // print area available to canvas
   /**
    * x and y also serve as the drawing offset in PagePrinter, and MyList's constructor writes its
    * y argument into the y field. startX/startY hold the press point and rectX/rectY the current
    * drag corner. stX/stY hold the upper-left corner of the dragged selection. counter is the
    * number of extra tooltip lines from setQTEntry.
    */
   private int zindex, margin,  // zoom array index, distance from border
           w, h, wv, hv, wh, hh, //wh, hh print format sizes
           origwformat, orighformat, x, y, px, py, lx, ly, xco, yco, counter, startX, startY, rectX,
           rectY, rWidth, rHeight, stX, stY;
   // mouse location, counter for hierarchy level, zooming coordinates
   protected Vector v;
   /**
    * Titles of the external link slots of the selected item, cleared and refilled by
    * actionPerformed, mouseClicked and MyThread.
    */
   protected Vector vector; // link vector
   /**
    * PagePrinter tests format == 1 before drawing.
    */
   private int format; // swt for print format
   private double zoomv, zoomh;
   private long wdiff, hdiff;
   /**
    * Set to the viewport extent by the OptimalSection action and to the dragged rectangle by
    * mouseDragged. mouseReleased zooms to it only when it is non-null.
    */
   private Rectangle zoomRect, windowRect;
   private boolean windowOpen = false;
   /**
    * Fit factor chosen by the OptimalSection action. mouseReleased copies it into a local variable
    * and then overwrites that local in both of its branches.
    */
   private double factor;
   /**
    * Canvas graphics context fetched anew on each drag event and disposed at the end of that
    * event.
    */
   private Graphics2D g2;
   // secondary window for overview
   public MyFrame frame;
   // canvas contained in overview window
   private MyPanel pane;
   /**
    * Size of the overview frame read right after construction, before it is shown.
    */
   public Dimension frameSize;
   // pageformat for printing
   private PageFormat pf;
   /**
    * Invisible AWT frame that serves as the parent of the external-link choice dialog in MyThread.
    */
   private Frame f = new Frame();
   // thread checking for double click or single click 
   MyThread t = new MyThread(this);
   /**
    * Last click event, shared with MyThread, which reads its position and button after the
    * double-click wait.
    */
   private volatile MouseEvent ev = null;
   /**
    * Click count from the last mouseClicked outside section mode. MyThread polls it and sets it
    * back to 0 when a pass ends.
    */
   private volatile int count = 0; // click counter
   /**
    * One entry per external link slot, null where a slot has no title. Slot index q maps back to
    * GetMapExtLink(q).
    */
   private String[] input = new String[4];
   // OK and Cancel of the model link list dialog
   JButton okButton, cancelButton;
   /**
    * Rectangle and symbol found under the pointer by the last mouseMoved. FillRect also uses r as
    * a temporary.
    */
   protected JImageMapPolygon r = null;
   protected JImageMapPolygon sr = null;
   private JImageMapPolygon lastrect = null;
   /**
    * Viewport of the parent's scroll pane, captured once in the constructor. Keyboard scrolling
    * moves its view position.
    */
   private JViewport view = null;
   // position of scrollbar
   private Point pos;
   // used in keyboardAdapter to determine next zoomvalue
   private int[] newZoom;
   // determines if a symbol is pressed or a classification
   private boolean symbol;
   // Flag for Overview
   public boolean selected;
   // temporary exten link string
   String tempExtLinkString;
   // used in setQTEntry to store String information for Tooltip test
   private String name = null;
   /**
    * Working strings shared between mouseMoved and setQTEntry. setQTEntry overwrites name with the
    * trimmed text and subName with the wrapped tooltip text.
    */
   private String subName = null;
   private String type = null;
   private String subType = null;
   /** flag that indicates that the canvas is in section-draw-mode
    */
   public boolean isSection = false;
   /** flag that indicates if mouse cursor left canvas
    */
   public boolean exit = false;

   /** registers mouse and key listeners on the image map
    *  and starts the click thread
    */
   public JImageMap(ModelTestFile parent) {
      // m_parent must already have its panel and scroll pane built, because the viewport is read
      // from it below.
      m_parent = parent;
      // Menu labels and command matching in actionPerformed use the same bundle keys, so a label
      // and its handler always agree.
      resource = m_parent.resource;
      setOpaque(false);
      counter = 0;
      dist = 28;
      h_dist = 28;
      // All vectors start empty. rects is filled by FillRect, and in this class sRects is only
      // read, by findSymbol.
      sRects = new Vector();
      vector = new Vector();
      rects = new Vector();
      clicks = new Vector();
      addMouseListener(this);
      addMouseMotionListener(this);
      addKeyListener(this);
      // pos starts at the viewport's current view position. keyPressed re-reads it before each
      // scroll.
      view = m_parent.panel.wmfpane.getViewport();
      pos = view.getViewPosition();
      // Started last, after the vectors and listeners exist, because the thread loop reads count
      // and ev of this object from its first pass.
      t.start();
   }

   /** fills Vector with classification mappings
    */
   public void FillRect() {
      // Builds one polygon for each of the first getanzMaps() entries of m_parent.m_Param and
      // appends it in that order. A null result from getRectangleParameter is appended as is.
      // Calling this twice appends every rectangle again.
      for (int i = 0; i < m_parent.getanzMaps(); i++) {
         r = getRectangleParameter(m_parent.m_Param[i]);
         rects.addElement(r);
      }
   }

   /** returns URL needed for document base
    */
   public String GetCorrectURLString(String urlString) {
	   // Prefixes are checked in order and the first match wins. The input must be non-null.
	   // Strings already starting with the http or triple-slash file prefix are returned
	   // unchanged.
	   if (urlString.startsWith("http:"))
		   return urlString;
	   if (urlString.startsWith("file:///"))
		   return urlString;
	   // A two-slash file prefix gets a third slash: the seven-character prefix is cut off and the
	   // rest is re-attached after the triple-slash prefix.
	   if (urlString.startsWith("file://")) {
		   String temp = new String(urlString.substring(7));
		   return new String("file:///" + temp);
	   }
	   // A ':' as the second character marks a drive-letter path such as C:\docs\a.doc, which gets
	   // the triple-slash file prefix. At this point the string needs at least two characters.
	   if (urlString.charAt(1) == ':')
		   return new String("file:///" + urlString);
	   // Root-relative paths are resolved two levels above the code base: code base + "../.." +
	   // path, keeping the leading slash or backslash.
	   if (urlString.startsWith("/") || urlString.startsWith("\\"))
		   return new String(m_parent.getCodeBase().toString() + "../.." +
				   urlString.toString());
	   // A leading "./" or ".\" is stripped, so "./doc/a.htm" becomes code base +
	   // "../../doc/a.htm".
	   if (urlString.startsWith("./") || urlString.startsWith(".\\"))
		   return new String(m_parent.getCodeBase().toString() + "../../" +
				   urlString.toString().substring(2));
	   // Both remaining branches build the same form. For example, "../x" becomes code base +
	   // "../../../x", and a plain "a.htm" becomes code base + "../../a.htm".
	   if (urlString.startsWith(".."))
		   return new String(m_parent.getCodeBase().toString() + "../../" + urlString);
	   else
		   return new String(m_parent.getCodeBase().toString() + "../../" + urlString);
   }

   /** asks to show selected object, document, link depending on
    * object attributes
    */
   public void actionPerformed(ActionEvent ev) {
      // to find out which menuItem the user has selected
      m_parent.panel.wmfpane.wmfcanvas.exit = false;
      // Every action first clears single-page printing, the overview-opening marker and both
      // zoom-end flags, and takes the canvas out of section mode. The branches below set again
      // only what their command needs.
      singlePage = false;
      m_parent.panel.wmfpane.wmfcanvas.section = false;
      windowOpen = false;
      toInDisable = false;
      toOutDisable = false;
      // Picture size, read before any branch changes the zoom. It is used for the zoom-step
      // comparison further down.
      Dimension dim = new Dimension(m_parent.panel.wmfpane.wmfcanvas.getWMFSize());
      String eventString = ev.getActionCommand();
      String help = null;
      // Only switches the canvas into section mode. mouseDragged draws the selection and
      // mouseReleased performs the zoom.
      if (eventString.equals(resource.getString("ShowSection.MNI"))) {
         //  Popup-Menu Section
         m_parent.panel.wmfpane.wmfcanvas.section = true;
         isSection = true;
      }
      // Fits the whole picture into the visible viewport. zoomRect is taken as the viewport
      // extent, so rectWidth and rectHeight equal the window size.
      if (eventString.equals(resource.getString("OptimalSection.MNI"))) {
         //  Popup-Menu OptimalSection
         optSec = true;
         Dimension vsize = m_parent.panel.wmfpane.getViewport().getExtentSize();
         Dimension wmfdim = new Dimension(m_parent.panel.wmfpane.wmfcanvas.getWMFSize());
         zoomRect = new Rectangle(vsize);
         double windowWidth = vsize.width;
         double windowHeight = vsize.height;
         double rectWidth = zoomRect.getWidth();
         double rectHeight = zoomRect.getHeight();
         // These are viewport-to-picture ratios for each axis. The smaller ratio is the one that
         // lets the entire picture fit.
         double factorWidth = rectWidth / wmfdim.width;
         double factorHeight = rectHeight / wmfdim.height;
         //get actual zoom and calculate new one
         double actZoom = m_parent.panel.getWMFZoom();
         double actWidth = actZoom * wmfdim.width;
         double actHeight = actZoom * wmfdim.height;
         factor = 0;
         double newZoom = 0;
         if (factorWidth <= factorHeight) {
            factor = factorWidth;
            // actWidth is actZoom times the picture width, so newZoom reduces to windowWidth /
            // picture width, independent of the current zoom. Example: viewport 800x600 and
            // picture 1600x900 give 0.5 and 0.667, so width wins and the zoom becomes 0.5.
            newZoom = actZoom * windowWidth / actWidth;
         } else {
            factor = factorHeight;
            newZoom = actZoom * windowHeight / actHeight;
         }
         m_parent.panel.setWMFZoom(newZoom);
         // A fitted zoom beyond either end of the zoom table disables further steps in that
         // direction. The comparison with zoom[0] as lowest and zoom[length-1] as highest expects
         // the table in ascending order.
         if (newZoom < m_parent.panel.zoom[0]) {
            toOutDisable = true;
         }
         if (newZoom > m_parent.panel.zoom[m_parent.panel.zoom.length - 1]) {
            toInDisable = true;
         }
      }
      // Popup-Menu Overview
      if (eventString.equals(resource.getString("Overview.MNI"))) {
         // A new overview window is created on each command. over disables the Overview menu entry
         // until the window's closing handler clears it.
         over = true;
         windowOpen = true;
         frame = new MyFrame(this, resource.getString("Overview.MNI"), m_parent.locale, this);
         frameSize = frame.getSize();
         frame.setVisible(true);
      }
      // Item-specific commands are handled only while the last click selected a rectangle.
      if (m_SelectedItem != null) {
         // Opens the object site in the target frame m_parent.ot. A malformed or unreadable
         // address only shows a status message.
         if (eventString.equals(resource.getString("ObjSite.MNI"))) {
            URL url = null;
            try {
               String md = null;
               if (m_SelectedItem.GetMapObjSite() != null) {
                  md = new String(m_SelectedItem.GetMapObjSite());
                  help = GetCorrectURLString(md);
                  url = new URL(help);
                  m_parent.getAppletContext().showDocument(url, m_parent.ot);
               }
            } catch (MalformedURLException e) {
               m_parent.getAppletContext().showStatus(resource.getString("StatusNoFoundURL.STR"));
            } catch (java.io.IOException e) {
               m_parent.getAppletContext().showStatus(resource.getString("StatusNoFoundURL.STR"));
            }
         }
         // Collects the non-null titles of the four external link slots in slot order, matching
         // the list that mouseClicked turned into menu items.
         String[] tempExt = new String[4];
         // create vector to search titles and links for choice popup
         if (vector != null)
            vector.removeAllElements();
         // for extLinks
         for (int y = 0; y < 4; y++) {
            if ((m_SelectedItem.GetMapExtLink(y)).GetTitle() != null)
               tempExt[y] = new String((m_SelectedItem.GetMapExtLink(y)).GetTitle());
         }
         for (int i = 0; i < 4; i++) {
            if (tempExt[i] != null)
               vector.addElement(tempExt[i]);
         }
         vector.trimToSize();
         //check if vector has entries
         int length = vector.size();
         // Walks the titles again, with q skipping empty slots so that the k-th title maps back to
         // its slot; titles only in slots 1 and 3 give q = 1, then 3. A title equal to the command
         // opens that slot's link in target et and clears the selection, which also skips the
         // later item branches.
         if (length > 0) {
            int q = 0;
            for (int k = 0; k < length; k++) {
               for (; (tempExt[q] == null && q < 4); q++)
                  ;
               if (m_SelectedItem != null) {
                  if ((m_SelectedItem.GetMapExtLink(q)).GetTitle() != null) {
                     if (eventString.equals((m_SelectedItem.GetMapExtLink(q)).GetTitle())
                           && (m_SelectedItem.GetMapExtLink(q)).GetLink() != null) {
                        String ExtLink = (m_SelectedItem.GetMapExtLink(q)).GetLink();
                        try {
                           URL url = null;
                           help = GetCorrectURLString(ExtLink);
                           url = new URL(help);
                           m_parent.getAppletContext().showDocument(url, m_parent.et);
                           ExtLink = null;
                           m_SelectedItem = null;
                        } catch (MalformedURLException e) {
                           m_parent.showStatus(resource.getString("StatusNoFoundURL.STR"));
                           ExtLink = null;
                        } catch (IOException e) {
                           m_parent.showStatus(resource.getString("StatusNoFoundURL.STR"));
                           ExtLink = null;
                        }
                     }
                  }
               }
               q++;
            }
         }
         // Compares the command with every model link name. The link of the last matching name is
         // kept in help.
         if (m_SelectedItem != null) {
            try {
               URL url = null;
               boolean link = false;
               for (int k = 0; k < m_SelectedItem.GetAnzLinks(); k++) {
                  if (eventString.equals(m_SelectedItem.GetMapMLink(k).GetName())) {
                     //  Popup-Menu ModelLinks
                     help = (m_SelectedItem.GetMapMLink(k)).GetLink();
                     if (help != null)
                        link = true;
                  }
               }
               // The selection is cleared before the chosen model link opens in target mt, so the
               // document and start branches below do not run for it.
               if (link == true) {
                  help = GetCorrectURLString(help);
                  url = new URL(help);
                  m_SelectedItem = null;
                  help = null;
                  link = false;
                  m_parent.getAppletContext().showDocument(url, m_parent.mt);
               }
            } catch (MalformedURLException e) {
               m_parent.showStatus(resource.getString("StatusNoFoundURL.STR"));
               m_SelectedItem = null;
            } catch (java.io.IOException e) {
               m_parent.showStatus(resource.getString("StatusNoFoundURL.STR"));
               m_SelectedItem = null;
            }
            //document link (OLE)
            if (eventString.equals(resource.getString("DocOpen.MNI"))) {
               //  Popup-Menu DocOpen
               try {
                  URL url = null;
                  // Opens the document site in target olet and returns at once, skipping the zoom
                  // and print handling below.
                  if (m_SelectedItem.GetMapComObjSite() != null) {
                     String com = new String(m_SelectedItem.GetMapComObjSite());
                     help = GetCorrectURLString(com);
                     url = new URL(help);
                     m_parent.getAppletContext().showDocument(url, m_parent.olet);
                     return;
                  }
               } catch (MalformedURLException e) {
                  m_parent.showStatus(resource.getString("StatusNoFoundURL.STR"));
                  m_SelectedItem = null;
               } catch (java.io.IOException e) {
                  m_parent.showStatus(resource.getString("StatusNoFoundURL.STR"));
                  m_SelectedItem = null;
               }
            }
            //  Popup-Menu Lotus
            if (eventString.equals(resource.getString("Lotus.MNI"))) {
               // The item's LAttr value is passed on, and any nonzero return shows the hint
               // dialog. The SAttr branch below shows the dialog only for return value 2.
               if (m_SelectedItem != null) {
                  int ret = ModelLotusSAP.StartLotus(m_SelectedItem.GetMapLAttr());
                  if (ret != 0)
                     showMessage();
               }
            }
            //  Popup-Menu SAP
            else if (eventString.equals(resource.getString("Sap.MNI"))) {
               if (m_SelectedItem != null) {
                  int ret = ModelLotusSAP.StartSap(m_SelectedItem.GetMapSAttr(), m_SelectedItem.GetMapName(),
                          m_parent.language);
                  if (ret == 2)
                     showMessage();
               }
            }
         }
      }
      // Recomputes the current zoom (oldY / scalY reduces to getWMFZoom()) and the zoom table as
      // rounded thousandths, so steps compare as integers without floating-point noise. Example:
      // zoom 1.0 gives ozs 1000, and a table of 0.5, 1.0 and 2.0 gives 500, 1000 and 2000.
      double scalY = dim.height;
      double oldY = m_parent.panel.getWMFZoom() * scalY;
      double oldZoom = oldY / scalY;
      int length = m_parent.panel.zoom.length;
      newZoom = new int[length];
      double d = 1000.0d;
      // old Zoom step
      int ozs = (int) Math.round(oldZoom * d);
      // new Zoomsteps
      for (int i = 0; i < length; i++) {
         newZoom[i] = (int) Math.round(m_parent.panel.zoom[i] * d);
      }
      //  Popup-Menu ZoomIn
      if (eventString == resource.getString("ZoomIn.MNI")) {
         // Zoom in picks the first table entry strictly above the current zoom, which is index 2
         // in the example above. At or above the top entry nothing is selected.
         optSec = false;
         for (int i = 0; i < length; i++) {
            if (newZoom[i] > ozs) {
               m_parent.panel.selectZoomIndex(i);
               break;
            }
         }
      }
      //  Popup-Menu ZoomOut
      else if (eventString == resource.getString("ZoomOut.MNI")) {
         // Zoom out scans down from the top for the first entry strictly below the current zoom,
         // which is index 0 when starting from 1.0.
         optSec = false;
         for (int i = length - 1; i >= 0; i--) {
            if (newZoom[i] < ozs) {
               m_parent.panel.selectZoomIndex(i);
               break;
            }
         }
      }
      //  Popup-Menu Original
      else if (eventString == resource.getString("Original.MNI")) {
         // Returns to zoom 1.0, leaves section drawing and restores the parent's starting zoom
         // index.
         optSec = false;
         m_parent.panel.setWMFZoom(1.0);
         isSection = false;
         m_parent.panel.zoomindex = m_parent.startindex;
      }
      //  Popup-Menu ModelLoad
      else if (eventString.equals(resource.getString("ModelLoad.MNI"))) {
         // Reads the applet parameter "download", resolves it with GetCorrectURLString and opens
         // it in target mt.
         URL url = null;
         try {
            String md = new String(m_parent.getParameter("download"));
            help = GetCorrectURLString(md);
            url = new URL(help);
            m_parent.getAppletContext().showDocument(url, m_parent.mt);
         } catch (MalformedURLException e) {
            m_parent.showStatus(resource.getString("StatusNoFoundURL.STR"));
            url = null;
         } catch (java.io.IOException e) {
            m_parent.showStatus(resource.getString("StatusNoFoundURL.STR"));
            url = null;
         }
         //  Popup-Menu Paperprint
      } else if (eventString == resource.getString("PaperPrint.MNI")) {
         // Single-page print: PagePrinter scales the canvas buffer to fit the page.
         singlePage = true;
         m_parent.panel.printWMF();
         //  Popup-Menu Originalprint
      } else if (eventString == resource.getString("OrigPrint.MNI")) {
         // Multi-image print: PagePrinter draws the collected images instead.
         singlePage = false;
         m_parent.panel.printWMF();
      }
      // With no item selected, the LAttr and SAttr commands fall back to the model-wide values
      // stored on m_parent (lotus, sap, mName).
      if (m_SelectedItem == null) {
         if (eventString.equals(resource.getString("Lotus.MNI"))) {
            int ret = ModelLotusSAP.StartLotus(m_parent.lotus);
            if (ret != 0)
               showMessage();
         } else if (eventString.equals(resource.getString("Sap.MNI"))) {
            int ret = ModelLotusSAP.StartSap(m_parent.sap, m_parent.mName, m_parent.language);
            if (ret == 2)
               showMessage();
         }
      }

   }

   /** finds MoveableSymbol that was clicked on
    */
   private JImageMapPolygon findSymbol(int x, int y) {
      //find Symbol
      int ux = (int) (x / m_parent.panel.getWMFZoom());
      // Divides the view coordinates by the current zoom to get picture coordinates. At zoom 2, a
      // click at (300, 200) is tested as (150, 100).
      int uy = (int) (y / m_parent.panel.getWMFZoom());
      Vector clicks = sRects;
      JImageMapPolygon clicked = null;
      int k = 0;
      // Returns the first polygon in sRects order that contains the point, so where areas overlap
      // the earlier one wins. If the index reaches the size, nothing was hit and the result is
      // null.
      for (k = 0; k < clicks.size(); k++) {
         clicked = (JImageMapPolygon) clicks.elementAt(k);
         if (clicked.contains(ux, uy))
            break;
      }
      if (k < clicks.size())
         return clicked;
      return null;
   }

   /** finds rectangle that was clicked on
    */
   private JImageMapPolygon findrect(int x, int y) {
      //find Rectangle
      int u = (int) (x / m_parent.panel.getWMFZoom());
      // Same zoom conversion as findSymbol, but tested against the rectangles in rects.
      int un = (int) (y / m_parent.panel.getWMFZoom());
      Vector clicks = rects;
      JImageMapPolygon clicked = null;
      int k = 0;
      // The first containing rectangle in rects order wins. Elements are cast without checks, so
      // rects must hold only JImageMapPolygon entries.
      for (k = 0; k < clicks.size(); k++) {
         clicked = (JImageMapPolygon) clicks.elementAt(k);
         if (clicked.contains(u, un))
            break;
      }
      if (k < clicks.size())
         return clicked;
      return null;
   }

   /** reads rect coordinates and makes rectangle
    *  returns JImageMapPolygon or null in case of problems
    *  calculates Polygon coordinates
    */
   protected JImageMapPolygon getRectangleParameter(JParamCls m_Param) {
      try {
         // A null entry yields null, and so does a NoSuchElementException or NumberFormatException
         // raised by the getters.
         if (m_Param == null)
            return null;
         // The corners trace (X1,Y1), (X1,Y2), (X2,Y2), (X2,Y1), which forms an axis-aligned
         // rectangle whichever of X1/X2 or Y1/Y2 is larger. The polygon keeps m_Param so its
         // getters can delegate to it.
         int[] xe = new int[4];
         int[] ye = new int[4];
         xe[0] = m_Param.GetMapX1();
         xe[1] = m_Param.GetMapX1();
         xe[2] = m_Param.GetMapX2();
         xe[3] = m_Param.GetMapX2();
         ye[0] = m_Param.GetMapY1();
         ye[1] = m_Param.GetMapY2();
         ye[2] = m_Param.GetMapY2();
         ye[3] = m_Param.GetMapY1();
         return new JImageMapPolygon(this, xe, ye, 4, m_Param);
      } catch (NoSuchElementException e) {
         return null;
      } catch (NumberFormatException e) {
         return null;
      }
   }

   /** reads symbol coordinates and makes rectangle
    *  gets ParamCls that contains image coordinates
    *  returns JImageMapPolygon or null in case of problems
    *  calculates Polynom coordinates
    */
   public JImageMapPolygon getSymbolParameter(JParamCls m_Param) {
      try {
         if (m_Param == null)
            return null;
         int[] xe = new int[4];
         int[] ye = new int[4];
         // Same corner order as getRectangleParameter, but built from the GetLinkX and GetLinkY
         // values of the entry.
         xe[0] = m_Param.GetLinkX1();
         xe[1] = m_Param.GetLinkX1();
         xe[2] = m_Param.GetLinkX2();
         xe[3] = m_Param.GetLinkX2();
         ye[0] = m_Param.GetLinkY1();
         ye[1] = m_Param.GetLinkY2();
         ye[2] = m_Param.GetLinkY2();
         ye[3] = m_Param.GetLinkY1();
         return new JImageMapPolygon(this, xe, ye, 4, m_Param);
      } catch (NoSuchElementException e) {
         return null;
      } catch (NumberFormatException e) {
         return null;
      }
   }

   /**
    * Keyboard control of the canvas: '+' and '-' step through the zoom table, '*' resets to zoom
    * 1.0, and other keys scroll the viewport.
    */
   public void keyPressed(KeyEvent ev) {
      Dimension dim = new Dimension(m_parent.panel.wmfpane.wmfcanvas.getWMFSize());
      double scalY = dim.height;
      double oldY = m_parent.panel.getWMFZoom() * scalY;
      double oldZoom = oldY / scalY;
      int length = m_parent.panel.zoom.length;
      char c = ev.getKeyChar();
      double d = 1000.0d;
      int ozs = (int) Math.round(oldZoom * d);
      newZoom = new int[length];
      for (int i = 0; i < length; i++) {
         newZoom[i] = (int) Math.round(m_parent.panel.zoom[i] * d);
      }
      // '+' is ignored while toInDisable is set. It selects the first step above the current zoom.
      // toOutDisable becomes true only when that step is index 0, and false otherwise.
      if ((c == '+') && (toInDisable == false)) {
         for (int i = 0; i < length; i++) {
            if (newZoom[i] > ozs) {
               m_parent.panel.selectZoomIndex(i);
               if (i == 0) {
                  toOutDisable = true;
               } else {
                  toOutDisable = false;
               }
               break;
            }
         }
      } else {
         // '-' mirrors '+': it takes the first step below the current zoom, scanning from the top,
         // and toInDisable becomes true only if that is the last index. Both branches break, so
         // exactly one step is taken.
         if ((c == '-') && (toOutDisable == false)) {
            for (int i = length - 1; i >= 0; i--) {
               if (newZoom[i] < ozs) {
                  m_parent.panel.selectZoomIndex(i);
                  if (i == length - 1) {
                     toInDisable = true;
                     break;
                  } else {
                     toInDisable = false;
                     break;
                  }
               }
            }
         } else {
            // '*' returns to zoom 1.0, clears both end flags and restores the parent's starting
            // zoom index.
            if (c == '*') {
               m_parent.panel.setWMFZoom(1.0);
               toInDisable = false;
               toOutDisable = false;
               m_parent.panel.zoomindex = m_parent.startindex;
            } else {
               // Any other key scrolls: pos is re-read from the viewport, shifted and written
               // back. Arrow keys move 30 pixels; Page Up/Down and Home/End move 300. Moves toward
               // the origin are skipped when the matching scrollbar value is already 0, while
               // moves away from it are not limited here.
               pos = view.getViewPosition();
               int code = ev.getKeyCode();
               int x = pos.x;
               int y = pos.y;
               int v = m_parent.panel.wmfpane.getVerticalScrollBar().getValue();
               int h = m_parent.panel.wmfpane.getHorizontalScrollBar().getValue();
               if (code == KeyEvent.VK_DOWN) {
                  y += 30;
                  pos.setLocation(x, y);
                  view.setViewPosition(pos);
                  m_parent.panel.wmfpane.setViewport(view);
               }
               if ((code == KeyEvent.VK_UP) && (v > 0)) {
                  y -= 30;
                  pos.setLocation(x, y);
                  view.setViewPosition(pos);
                  m_parent.panel.wmfpane.setViewport(view);
               }

               if (code == KeyEvent.VK_PAGE_DOWN) {
                  y += 300;
                  pos.setLocation(x, y);
                  view.setViewPosition(pos);
                  m_parent.panel.wmfpane.setViewport(view);
               }
               if ((code == KeyEvent.VK_PAGE_UP) && (v > 0)) {
                  y -= 300;
                  pos.setLocation(x, y);
                  view.setViewPosition(pos);
                  m_parent.panel.wmfpane.setViewport(view);
               }

               // End and Home shift the view horizontally by a fixed amount rather than jumping to
               // the picture's edges.
               if (code == KeyEvent.VK_END) {
                  x += 300;
                  pos.setLocation(x, y);
                  view.setViewPosition(pos);
                  m_parent.panel.wmfpane.setViewport(view);
               }
               if ((code == KeyEvent.VK_HOME) && (h > 0)) {
                  x -= 300;
                  pos.setLocation(x, y);
                  view.setViewPosition(pos);
                  m_parent.panel.wmfpane.setViewport(view);
               }
               if ((code == KeyEvent.VK_LEFT) && (h > 0)) {
                  x -= 30;
                  pos.setLocation(x, y);
                  view.setViewPosition(pos);
                  m_parent.panel.wmfpane.setViewport(view);
               }
               if (code == KeyEvent.VK_RIGHT) {
                  x += 30;
                  pos.setLocation(x, y);
                  view.setViewPosition(pos);
                  m_parent.panel.wmfpane.setViewport(view);
               }
            }
         }
      }
   }

   /**
    * KeyListener requires these methods; releases and typed characters trigger nothing.
    */
   public void keyReleased(KeyEvent e) {

   }

   public void keyTyped(KeyEvent e) {

   }

   /** decides if double or single click was used as input
    */
   public void mouseClicked(MouseEvent ev) {
      // In section mode clicks are ignored here, because the drag handlers own the mouse.
      // Otherwise the click count and event are stored for MyThread, which decides after a delay
      // whether the input was a single or double click. The popup menu is rebuilt here so it is
      // ready if the thread shows it.
      if (m_parent.panel.wmfpane.wmfcanvas.section == false) {
         count = ev.getClickCount();
         this.ev = ev;
         symbol = false;
         // help for PopupMenu-layout
         int cc1 = 0, cc2 = 0, cc3 = 0, cc4 = 0;
         // save actual mouse position in x, y
         int x = ev.getX();
         // cc1 to cc4 record which top-level groups were added (object site, external links, model
         // links, the LAttr entry). A separator goes before a group only when an earlier group is
         // present.
         int y = ev.getY();
         m_SelectedItem = findrect(x, y);
         int hmk = 0;
         bOLEDokExists = false;
         if (m_SelectedItem != null) {
            // The menu is emptied first, so entries from the previous click never remain.
            if (!(m_parent.popupMenu.m_pMenu.getComponentCount() == 0)) {
               m_parent.popupMenu.m_pMenu.removeAll();
            }
            if ((m_SelectedItem.GetMapObjSite() != null) && (bOLEDokExists == false)) {
               // Popupmenu entry object sites
               cc1 = 1;
               m_parent.popupMenu.m_pMenu.add(item = new JMenuItem(resource.getString("ObjSite.MNI")));
               item.addActionListener(this);
            }
            // create vector to search titles and links for choice popup
            if (vector != null)
               vector.removeAllElements();
            vector.trimToSize();
            hmk = vector.size();
            // input is refilled from the four slots, with null for untitled ones, and the non-null
            // titles are copied into vector in slot order.
            for (int q = 0; q < 4; q++) {
               input[q] = null;
               if ((m_SelectedItem.GetMapExtLink(q)).GetTitle() != null)
                  input[q] = new String((m_SelectedItem.GetMapExtLink(q)).GetTitle());
            }
            for (int c = 0; c < 4; c++) {
               if (input[c] != null)
                  vector.addElement(input[c]);
            }
            vector.trimToSize();
            //check if vector has entries
            hmk = vector.size();
            // Popupmenu entry choise
            if ((hmk > 0) && (m_parent.clevel == 1)) {
               // At clevel 1 the titles go into a submenu. Otherwise they are added flat, after a
               // separator when the object-site entry exists. The inner for loop skips empty
               // slots, so q points at the slot of the k-th title.
               m_parent.popupMenu.m_pMenu.add(menu = new JMenu(resource.getString("ELink.MNU")));
               int q = 0;
               for (int k = 0; k < hmk; k++) {
                  for (; (input[q] == null && q < 4); q++)
                     ;
                  menu.add(item = new JMenuItem((m_SelectedItem.GetMapExtLink(q)).GetTitle()));
                  item.addActionListener(this);
                  q++;
               }
            } else if (hmk > 0) {
               if (cc1 == 1)
                  m_parent.popupMenu.m_pMenu.addSeparator();
               int q = 0;
               for (int k = 0; k < hmk; k++) {
                  for (; (input[q] == null && q < 4); q++)
                     ;
                  m_parent.popupMenu.m_pMenu.add(item = new JMenuItem(
                          (m_SelectedItem.GetMapExtLink(q)).GetTitle()));
                  item.addActionListener(this);
                  cc2 = 1;
                  q++;
               }
            }
            // Popupmenu entry doc open
            if (m_SelectedItem.GetMapComObjSite() != null) {
               // The document-open entry is added without a leading separator.
               m_parent.popupMenu.m_pMenu.add(item = new JMenuItem(resource.getString("DocOpen.MNI")));
               item.addActionListener(this);
               bOLEDokExists = true;
            }
            // Popupmenu entry model links
            if ((m_SelectedItem.GetAnzLinks() != 0) && (m_parent.clevel == 1)) {
               // Model link names go into a submenu at clevel 1, or flat otherwise. In the flat
               // layout a separator follows external links or the object site, and cc3 is set. In
               // the submenu layout cc2 and cc3 stay 0.
               m_parent.popupMenu.m_pMenu.add(menu = new JMenu(resource.getString("ILink.MNU")));
               for (int k = 0; k < m_SelectedItem.GetAnzLinks(); k++) {
                  menu.add(item = new JMenuItem(m_SelectedItem.GetMapMLink(k).GetName()));
                  item.addActionListener(this);
               }
            } else if (m_SelectedItem.GetAnzLinks() != 0) {
               if (cc2 == 1)
                  m_parent.popupMenu.m_pMenu.addSeparator();
               else if (cc1 == 1)
                  m_parent.popupMenu.m_pMenu.addSeparator();
               cc3 = 1;
               for (int k = 0; k < m_SelectedItem.GetAnzLinks(); k++) {
                  m_parent.popupMenu.m_pMenu.add(item = new JMenuItem(m_SelectedItem.GetMapMLink(k).GetName()));
                  item.addActionListener(this);
               }
            }
            // Popupmenu entry Lotus
            if (m_SelectedItem.GetMapLAttr() != null) {
               // A separator is inserted here when any earlier flat group exists.
               if (cc3 == 1)
                  m_parent.popupMenu.m_pMenu.addSeparator();
               else if (cc2 == 1)
                  m_parent.popupMenu.m_pMenu.addSeparator();
               else if (cc1 == 1)
                  m_parent.popupMenu.m_pMenu.addSeparator();
               cc4 = 1;
               m_parent.popupMenu.m_pMenu.add(item = new JMenuItem(resource.getString("Lotus.MNI")));
               item.addActionListener(this);
            }
            // Popupmenu entry SAP
            if (m_SelectedItem.GetMapSAttr() != null) {
               // The SAttr entry adds its own separator only when no LAttr entry (cc4) was placed,
               // so the two entries share one group.
               if (cc4 == 0) {
                  if (cc3 == 1)
                     m_parent.popupMenu.m_pMenu.addSeparator();
                  else if (cc2 == 1)
                     m_parent.popupMenu.m_pMenu.addSeparator();
                  else if (cc1 == 1)
                     m_parent.popupMenu.m_pMenu.addSeparator();
               }
               m_parent.popupMenu.m_pMenu.add(item = new JMenuItem(resource.getString("Sap.MNI")));
               item.addActionListener(this);
            }
            // A separator always comes before the view entries.
            m_parent.popupMenu.m_pMenu.addSeparator();
            // Popupmenu entry Zoom
            // Popupmenu entry Overview and Original
            if (m_parent.clevel == 1) {
               // At clevel 1 the zoom entries sit in a View submenu, otherwise they are added
               // flat. Zoom in is disabled at the last table index or while toInDisable is set,
               // and zoom out at index 0 or while toOutDisable is set. Original is disabled at
               // zoom 1.0, OptimalSection while optSec holds, and Overview while over holds. The
               // Overview entry appears only when m_parent.overview is 1.
               m_parent.popupMenu.m_pMenu.add(menu = new JMenu(resource.getString("View.MNU")));
               menu.add(in_Item = new JMenuItem(resource.getString("ZoomIn.MNI")));
               in_Item.addActionListener(this);
               if ((m_parent.panel.getSelectedZoomIndex() == m_parent.panel.zoom.length - 1) || (toInDisable)) {
                  in_Item.setEnabled(false);
               }
               menu.add(out_Item = new JMenuItem(resource.getString("ZoomOut.MNI")));
               out_Item.addActionListener(this);
               if ((m_parent.panel.getSelectedZoomIndex() == 0) || (toOutDisable)) {
                  out_Item.setEnabled(false);
               }
               menu.add(orig_Item = new JMenuItem(resource.getString("Original.MNI")));
               orig_Item.addActionListener(this);
               if (m_parent.panel.getWMFZoom() == 1.0) {
                  orig_Item.setEnabled(false);
               }
               menu.add(item = new JMenuItem(resource.getString("ShowSection.MNI")));
               item.addActionListener(this);
               menu.add(item = new JMenuItem(resource.getString("OptimalSection.MNI")));
               item.addActionListener(this);
               if (optSec) {
                  item.setEnabled(false);
               }
               if (m_parent.overview == 1) {
                  menu.add(item = new JMenuItem(resource.getString("Overview.MNI")));
                  item.addActionListener(this);
                  if (over)
                     item.setEnabled(false);
               }
            } else {
               m_parent.popupMenu.m_pMenu.add(in_Item = new JMenuItem(resource.getString("ZoomIn.MNI")));
               in_Item.addActionListener(this);
               if ((m_parent.panel.getSelectedZoomIndex() == m_parent.panel.zoom.length - 1) || (toInDisable))
                  in_Item.setEnabled(false);
               m_parent.popupMenu.m_pMenu.add(out_Item = new JMenuItem(resource.getString("ZoomOut.MNI")));
               out_Item.addActionListener(this);
               if ((m_parent.panel.getSelectedZoomIndex() == 0) || (toOutDisable))
                  out_Item.setEnabled(false);
               m_parent.popupMenu.m_pMenu.add(orig_Item = new JMenuItem(resource.getString("Original.MNI")));
               orig_Item.addActionListener(this);
               if (m_parent.panel.getWMFZoom() == 1.0)
                  orig_Item.setEnabled(false);
               m_parent.popupMenu.m_pMenu.add(item = new JMenuItem(resource.getString("ShowSection.MNI")));
               item.addActionListener(this);
               m_parent.popupMenu.m_pMenu.add(item = new JMenuItem(resource.getString("OptimalSection.MNI")));
               item.addActionListener(this);
               if (optSec) {
                  item.setEnabled(false);
               }
               if (m_parent.overview == 1) {
                  m_parent.popupMenu.m_pMenu.add(item = new JMenuItem(resource.getString("Overview.MNI")));
                  item.addActionListener(this);
                  if (over)
                     item.setEnabled(false);
               }
            }
            // Returns before the general menu is built, so a click on a rectangle never gets the
            // download or print entries.
            return;
         }
         m_SelectedItem = findrect(x, y);
         if (m_SelectedItem != null) {
            return;
         }
         // Menu for an empty area: a download entry if the applet parameter "Download" exists,
         // LAttr and SAttr entries depending on applet parameters, the view entries with the same
         // enabling rules as above, and a Print submenu.
         m_parent.popupMenu.m_pMenu.removeAll();
         if (m_parent.getParameter("Download") != null) {
            m_parent.popupMenu.m_pMenu.add(item = new JMenuItem(resource.getString("ModelLoad.MNI")));
            item.addActionListener(this);
            m_parent.popupMenu.m_pMenu.addSeparator();
         }
         // The separator after the LAttr entry is added only if no SAttr entry follows, because
         // the SAttr branch adds its own.
         if (m_parent.getParameter("LAttr") != null) {
            m_parent.popupMenu.m_pMenu.add(item = new JMenuItem(resource.getString("Lotus.MNI")));
            item.addActionListener(this);
            // if no SAP, add separator here
            if (m_parent.getParameter("SAttr") == null)
               m_parent.popupMenu.m_pMenu.addSeparator();
         }
         if (m_parent.getParameter("SAttr") != null) {
            m_parent.popupMenu.m_pMenu.add(item = new JMenuItem(resource.getString("Sap.MNI")));
            item.addActionListener(this);
            m_parent.popupMenu.m_pMenu.addSeparator();
         }
         if (m_parent.clevel == 1) {
            m_parent.popupMenu.m_pMenu.add(menu = new JMenu(resource.getString("View.MNU")));
            menu.add(in_Item = new JMenuItem(resource.getString("ZoomIn.MNI")));
            in_Item.addActionListener(this);
            if ((m_parent.panel.getSelectedZoomIndex() == m_parent.panel.zoom.length - 1) || (toInDisable)) {
               in_Item.setEnabled(false);
            }
            menu.add(out_Item = new JMenuItem(resource.getString("ZoomOut.MNI")));
            out_Item.addActionListener(this);
            if ((m_parent.panel.getSelectedZoomIndex() == 0) || (toOutDisable)) {
               out_Item.setEnabled(false);
            }
            menu.add(orig_Item = new JMenuItem(resource.getString("Original.MNI")));
            orig_Item.addActionListener(this);
            if (m_parent.panel.getWMFZoom() == 1.0)
               orig_Item.setEnabled(false);
            menu.add(item = new JMenuItem(resource.getString("ShowSection.MNI")));
            item.addActionListener(this);
            menu.add(item = new JMenuItem(resource.getString("OptimalSection.MNI")));
            item.addActionListener(this);
            if (optSec) {
               item.setEnabled(false);
            }
            if (m_parent.overview == 1) {
               menu.add(item = new JMenuItem(resource.getString("Overview.MNI")));
               item.addActionListener(this);
               if (over)
                  item.setEnabled(false);
            }
         } else {
            m_parent.popupMenu.m_pMenu.add(in_Item = new JMenuItem(resource.getString("ZoomIn.MNI")));
            in_Item.addActionListener(this);
            if ((m_parent.panel.getSelectedZoomIndex() == m_parent.panel.zoom.length - 1) || (toInDisable))
               in_Item.setEnabled(false);
            m_parent.popupMenu.m_pMenu.add(out_Item = new JMenuItem(resource.getString("ZoomOut.MNI")));
            out_Item.addActionListener(this);
            if ((m_parent.panel.getSelectedZoomIndex() == 0) || (toOutDisable))
               out_Item.setEnabled(false);
            m_parent.popupMenu.m_pMenu.add(orig_Item = new JMenuItem(resource.getString("Original.MNI")));
            orig_Item.addActionListener(this);
            if (m_parent.panel.getWMFZoom() == 1.0)
               orig_Item.setEnabled(false);
            m_parent.popupMenu.m_pMenu.add(item = new JMenuItem(resource.getString("ShowSection.MNI")));
            item.addActionListener(this);
            m_parent.popupMenu.m_pMenu.add(item = new JMenuItem(resource.getString("OptimalSection.MNI")));
            item.addActionListener(this);
            if (optSec) {
               item.setEnabled(false);
            }
            if (m_parent.overview == 1) {
               m_parent.popupMenu.m_pMenu.add(item = new JMenuItem(resource.getString("Overview.MNI")));
               item.addActionListener(this);
               if (over)
                  item.setEnabled(false);
            }
         }
         // Both print entries call printWMF through actionPerformed; they differ only in the
         // singlePage value they set.
         m_parent.popupMenu.m_pMenu.addSeparator();
         m_parent.popupMenu.m_pMenu.add(menu = new JMenu(resource.getString("Print.MNU")));
         menu.add(item = new JMenuItem(resource.getString("OrigPrint.MNI")));
         item.addActionListener(this);
         menu.add(item = new JMenuItem(resource.getString("PaperPrint.MNI")));
         item.addActionListener(this);
      }
   }

   /** while using mouse for section creating draws temporary rectangle
    * of new zoom window
    */
   public void mouseDragged(MouseEvent ev) {
      // Active only in section mode. On each drag event the area of the previously drawn outline
      // is cleared, and a new outline is drawn from the press point (startX, startY) to the
      // pointer.
      if (m_parent.panel.wmfpane.wmfcanvas.section == true) {
         g2 = (Graphics2D) m_parent.panel.wmfpane.wmfcanvas.getGraphics();
         rWidth = 0;
         rHeight = 0;
         // if window already exists, delete it
         if (zoomRect != null) {
            // This uses the previous corner rectX/rectY, so it must run before those fields are
            // updated below.
            g2.clearRect(startX, startY, rectX - startX, rectY - startY);
            m_parent.panel.wmfpane.wmfcanvas.update(g2);
         }
         // create zoom window
         rectX = ev.getX();
         // rWidth and rHeight are absolute sizes, so dragging up or left gives positive values
         // too.
         rectY = ev.getY();
         rWidth = Math.abs(rectX - startX);
         rHeight = Math.abs(rectY - startY);
         zoomRect = new Rectangle();
         // setFrameFromDiagonal normalises the rectangle whichever way the drag goes, and stX/stY
         // keep its upper-left corner for mouseReleased. Example: a press at (200, 150) and a drag
         // to (50, 40) give stX 50, stY 40, and a size of 150x110.
         zoomRect.setFrameFromDiagonal(startX, startY, rectX, rectY);
         // upper left corner of the selection
         if (startX < rectX)
            stX = startX;
         else
            stX = rectX;
         if (startY < rectY)
            stY = startY;
         else
            stY = rectY;
         g2.draw(zoomRect);
         // The context is disposed because getGraphics returns a new one on each event.
         g2.dispose();
      }
   }

   /**
    * Entering and leaving the panel trigger no action.
    */
   public void mouseEntered(MouseEvent ev) {

   }

   public void mouseExited(MouseEvent ev) {
   }

   /** asks for rectangle or symbol that was crossed by mouse cursor an
    * shows tooltip if requested by qtiptl(tooltip)
    */
   public void mouseMoved(MouseEvent ev) {
      // cursor for section drawing
      if (m_parent.panel.wmfpane.wmfcanvas.section == true)
         m_parent.setCursor(new Cursor(Cursor.SE_RESIZE_CURSOR));
      else {
         // x,y Mausposition
         int x = ev.getX();
         // In section mode only the resize cursor is set. Otherwise the rectangle and symbol under
         // the pointer decide the cursor and the tooltip.
         int y = ev.getY();
         // The tooltip line vector is reset on each move and rebuilt below only over a rectangle.
         v = null;
         // wenn rechteckige MapInfo ermittelt werden kann soll
         // der Cursor zum Hand-Cursor werden, wenn sie nullpointer ist, dann ist kein
         // Rechteck getroffen, somit wird der Default Cursor eingestellt
         r = findrect(x, y);
         sr = findSymbol(x, y);
         // When nothing is hit, the popup is emptied and hidden and the default cursor is
         // restored.
         if ((r == null) && (sr == null)) {
            m_parent.popupMenu.m_pMenu.removeAll();
            m_parent.popupMenu.m_pMenu.setVisible(false);
            m_parent.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
         } else if (r != null) {
			  // A rectangle gets the hand cursor if it has an object site, model links, an SAttr
			  // value, a titled external link or a document site. If it has none of these, the
			  // cursor keeps its previous shape.
			  if (r.GetMapObjSite() != null)
				  m_parent.setCursor(new Cursor(Cursor.HAND_CURSOR));
			  else if (r.GetAnzLinks() != 0)
				  m_parent.setCursor(new Cursor(Cursor.HAND_CURSOR));

			  if (r.GetMapSAttr() != null)
				  m_parent.setCursor(new Cursor(Cursor.HAND_CURSOR));

			  if (r.GetMapSAttr() == null) {
				  for (int i = 0; i < 4; i++) {
					  if ((r.GetMapExtLink(i)).GetTitle() != null) {
						  m_parent.setCursor(new Cursor(Cursor.HAND_CURSOR));
					  }
				  }
			  } else
				  m_parent.setCursor(new Cursor(Cursor.HAND_CURSOR));

			  if (r.GetMapComObjSite() != null)
				  m_parent.setCursor(new Cursor(Cursor.HAND_CURSOR));
      } else if (sr != null) {
			  // A symbol shows the hand cursor only when it carries model links, and the default
			  // cursor otherwise.
			  if (sr.GetAnzLinks() != 0)
				  m_parent.setCursor(new Cursor(Cursor.HAND_CURSOR));
		  else
			  m_parent.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
      } else if (r == null)
			  m_parent.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
  
      // reads html expressions
      if (m_parent.quicktipp == false)
         m_parent.panel.wmfpane.wmfcanvas.setToolTipText(null);

      // With no rectangle the tooltip is cleared. With one, entries are gathered in the order of
      // m_parent.qtOrder.
      if (r == null) {
         m_parent.panel.wmfpane.wmfcanvas.setToolTipText(null);
      } else if (r != null) {
         v = new Vector();
         int l = 0;
         int k = 0;
         // number of selectable attributes, if 0 then no tooltiptext
         int anzAttr = 0, anzRels = 0, anzOccs = 0, anzVars = 0, anzHiers = 0;

         anzHiers = r.GetAnzHiers();
         anzAttr = r.GetAnzAttr();
         anzRels = r.GetAnzRels();
         anzVars = r.GetAnzVars();
         anzOccs = r.GetAnzOccs();
         // If all five counts are zero, the tooltip is cleared by the else branch at the end.
         if ((anzHiers + anzAttr + anzRels + anzVars + anzOccs) != 0) {

            // l advances only inside the five recognised branches, so the loop ends only if every
            // qtOrder entry is ATTRIBUTES, RELATIONS, OCCURRENCES, VARIANTS or HIERARCHY.
            while (l < m_parent.qtOrder.length) {
               // For each attribute, the type and then the name are added. setQTEntry wraps the
               // text, installs it as the canvas tooltip and sets counter. v receives a header, a
               // blank, each wrapped text and 2*counter blanks of padding. Each call with a
               // non-empty name replaces the tooltip, so the text left showing comes from the last
               // such entry.
               if (m_parent.qtOrder[l].equals("ATTRIBUTES")) {
                  if (anzAttr != 0) {
                     v.addElement(resource.getString("ObjectAttr.MNI"));
                     v.addElement(" ");
                     for (k = 0; k < anzAttr; k++) {

//             Attribute Type
                        JAttrCls attr = r.GetMapAttr(k);
                        // name and subName both start as the raw type, and setQTEntry may rewrite
                        // subName into wrapped form.
                        name = attr.GetType();
                        subName = attr.GetType();
                        if (name != null) {
                           setQTEntry(name, subName);
                           v.addElement(subName);
                           if (counter > 0) {
                              for (int l1 = 0; l1 < (counter * 2); l1++)
                                 v.addElement(" ");
                           }
                        }

//             Attribute Name
                        name = attr.GetName();
                        subName = attr.GetName();
                        if (name != null) {
                           setQTEntry(name, subName);
                           v.addElement(subName);
                           if (counter > 0) {
                              for (int l1 = 0; l1 < (counter * 2); l1++)
                                 v.addElement(" ");
                           }
                        }
                     }
                  }
                  l++;
               } else if (m_parent.qtOrder[l].equals("RELATIONS")) {
                  // Relations follow the same type-then-name pattern as attributes, under their
                  // own header key.
                  if (anzRels != 0) {
                     v.addElement(resource.getString("ObjectRel.MNI"));
                     v.addElement(" ");
                     for (k = 0; k < anzRels; k++) {
//      Relation Type
                        JRelCls rel = r.GetMapRel(k);
                        name = rel.GetType();
                        subName = rel.GetType();
                        if (name != null) {
                           setQTEntry(name, subName);
                           v.addElement(subName);
                           if (counter > 0) {
                              for (int l1 = 0; l1 < (counter * 2); l1++)
                                 v.addElement(" ");
                           }
                        }

//             Relation Name
                        name = rel.GetName();
                        subName = rel.GetName();
                        if (name != null) {
                           setQTEntry(name, subName);
                           v.addElement(subName);
                           if (counter > 0) {
                              for (int l1 = 0; l1 < (counter * 2); l1++)
                                 v.addElement(" ");
                           }
                        }
                     }
                  }
                  l++;
               } else if (m_parent.qtOrder[l].equals("OCCURRENCES")) {
                  // Occurrences follow the same pattern, under the ObjectOcc header.
                  if (anzOccs != 0) {
                     v.addElement(resource.getString("ObjectOcc.MNI"));
                     v.addElement(" ");
                     for (k = 0; k < anzOccs; k++) {

//             Occurrence Type
                        JOccCls occ = r.GetMapOcc(k);
                        name = occ.GetType();
                        subName = occ.GetType();
                        if (name != null) {
                           setQTEntry(name, subName);
                           v.addElement(subName);
                           if (counter > 0) {
                              for (int l1 = 0; l1 < (counter * 2); l1++)
                                 v.addElement(" ");
                           }
                        }

//             Occurrence Name
                        name = occ.GetName();
                        subName = occ.GetName();
                        if (name != null) {
                           setQTEntry(name, subName);
                           v.addElement(subName);
                           if (counter > 0) {
                              for (int l1 = 0; l1 < (counter * 2); l1++)
                                 v.addElement(" ");
                           }
                        }
                     }
                  }
                  l++;
               } else if (m_parent.qtOrder[l].equals("VARIANTS")) {
                  // Variants follow the same pattern, under the ObjectVar header.
                  if (anzVars != 0) {
                     v.addElement(resource.getString("ObjectVar.MNI"));
                     v.addElement(" ");
                     for (k = 0; k < anzVars; k++) {

//             Variant Type
                        JVarCls var = r.GetMapVar(k);
                        name = var.GetType();
                        subName = var.GetType();
                        if (name != null) {
                           setQTEntry(name, subName);
                           v.addElement(subName);
                           if (counter > 0) {
                              for (int l1 = 0; l1 < (counter * 2); l1++)
                                 v.addElement(" ");
                           }
                        }

//             Variant Name
                        name = var.GetName();
                        subName = var.GetName();
                        if (name != null) {
                           setQTEntry(name, subName);
                           v.addElement(subName);
                           if (counter > 0) {
                              for (int l1 = 0; l1 < (counter * 2); l1++)
                                 v.addElement(" ");
                           }
                        }
                     }
                  }
                  l++;
               } else if (m_parent.qtOrder[l].equals("HIERARCHY")) {
                  // Hierarchy entries follow the same pattern, under the AssMod header.
                  if (anzHiers != 0) {
                     v.addElement(resource.getString("AssMod.MNI"));
                     v.addElement(" ");
                     for (k = 0; k < anzHiers; k++) {

//             Hierarchy Type
                        JHierCls hier = r.GetMapHier(k);
                        name = hier.GetType();
                        subName = hier.GetType();
                        if (name != null) {
                           setQTEntry(name, subName);
                           v.addElement(subName);
                           if (counter > 0) {
                              for (int l1 = 0; l1 < (counter * 2); l1++)
                                 v.addElement(" ");
                           }
                        }

//             Hierarchy Name
                        name = hier.GetName();
                        subName = hier.GetName();
                        if (name != null) {
                           setQTEntry(name, subName);
                           v.addElement(subName);
                           if (counter > 0) {
                              for (int l1 = 0; l1 < (counter * 2); l1++)
                                 v.addElement(" ");
                           }
                        }
                     }
                  }
                  l++;
               }
            }
         } else
            m_parent.panel.wmfpane.wmfcanvas.setToolTipText(null);
      }
   }
   }

   /** stores user input for section dragging
    */
   public void mousePressed(MouseEvent ev) {
      //store startX rectangle
      startX = ev.getX();
      // The press point becomes the fixed corner of a section drag. It is stored, and the canvas
      // exit flag cleared, on every press, in or out of section mode.
      startY = ev.getY();
      m_parent.panel.wmfpane.wmfcanvas.exit = false;
   }

   /** if mouse button was released chosen zoom area which mouse pointer
    * was stuck at is centered and zoomed for better 
    * visibility in area of interest
    */
   public void mouseReleased(MouseEvent ev) {
      // Ends a section drag. It zooms so the selection fills the viewport along its tighter axis,
      // then scrolls the selection into view. If zoomRect is null, section mode stays on.
      if (m_parent.panel.wmfpane.wmfcanvas.section == true) {
         if (zoomRect != null) {
            //if chosen section extends canvas maxzoom value is used
            optSec = false;
            JViewport viewport = m_parent.panel.wmfpane.getViewport();
            Dimension vSize = viewport.getExtentSize();
            Point upperleft = viewport.getViewPosition();
            // xg, yg temporary viewscrollbar position
            int xg = upperleft.x;
            int yg = upperleft.y;
            // r1, r2 actual rectangle dimensions to determine difference with canvas size
            double r1 = 0;
            double r2 = 0;
            r1 = zoomRect.getWidth();
            r2 = zoomRect.getHeight();
            double windowWidth = vSize.width;
            double windowHeight = vSize.height;
            double nZoom = 0;
            double oldZoom = m_parent.panel.getWMFZoom();
            // h_fact and v_fact are the viewport-to-selection ratios per axis. The smaller one
            // belongs to the axis that limits the fit, becomes factor, and multiplies the current
            // zoom.
            double h_fact = windowWidth / r1;
            double v_fact = windowHeight / r2;
            double factor = this.factor;
            // diff between actual screen size and selected section
            double xdiff = 0;
            double ydiff = 0;
            // determines scaling factor
            if (h_fact < v_fact) {
               // Example: viewport 800x600 and a 200x100 selection at (50, 40) give h_fact 4 and
               // v_fact 6. So factor is 4, nZoom is 4 times the old zoom, and ydiff is (600-100)/8
               // = 62.5 for vertical centring.
               h_fact = windowWidth / r1;
               v_fact = windowHeight / r2;
               factor = h_fact;
               ydiff = (windowHeight - r2) / (factor * 2); //zentrieren
               xdiff = 0;
               nZoom = factor * oldZoom;
            } else {
               // The names are swapped here: h_fact holds the height ratio, which is the chosen
               // factor, and v_fact holds the width ratio. The code below can then treat h_fact as
               // the chosen factor and v_fact as the other ratio in both cases.
               h_fact = windowHeight / r2;
               v_fact = windowWidth / r1;
               factor = h_fact;
               xdiff = (windowWidth - r1) / (factor * 2); //zentrieren
               ydiff = 0;
               nZoom = factor * oldZoom;
            }
            // Leaving the range of the zoom table disables further steps in that direction; only
            // one flag can be set per release.
            if (nZoom > m_parent.panel.zoom[m_parent.panel.zoom.length - 1]) {
               toInDisable = true;
            } else if (nZoom < m_parent.panel.zoom[0]) {
               toOutDisable = true;
            }
            // for choosen Rectangle x,y and Width and Height are calculated
            int w1 = (int) (stX * h_fact - xdiff);
            // Target area at the new zoom: the upper-left corner is stX,stY scaled by the factor
            // minus the centring offset, and the size is scaled by the other ratio. In the example
            // this gives 200, 97 with a size of 1200x600.
            int h1 = (int) (stY * h_fact - ydiff);
            int diffWidth = (int) (r1 * v_fact);
            int diffHeight = (int) (r2 * v_fact);
            Rectangle paintRect = new Rectangle(w1, h1, diffWidth, diffHeight);
            // theoretical zoomfactor needed for perfect sectionfitting
            m_parent.panel.setWMFZoom(nZoom);
            // The zoom is applied first, so the rectangle is interpreted against the resized
            // canvas. Section mode then ends.
            m_parent.panel.wmfpane.wmfcanvas.scrollRectToVisible(paintRect);
            m_parent.panel.wmfpane.wmfcanvas.section = false;
         }
      }

   }

   /** checks input string<br>
    *  for better readability multiline Strings as tooltiptext possible<br>
    *  lines are wrapped at the first blank after 25 chars <br>
    */

   private int setQTEntry(String str1, String str2) {
      // Wraps str1 into tooltip lines, replaces the #2 and #1 escapes, installs the result as the
      // canvas tooltip, and returns the number of added lines, also stored in counter. str2
      // survives in subName only when str1 is null or empty.
      counter = 0;
      int l1 = 0;
      name = str1;
      subName = str2;

      if (name != null) {
         int limit = 25;
         int len = name.length();
         if (len > 0) {
            // Trailing blanks are trimmed, keeping at least one character.
            for (; (name.charAt(len - 1) == ' ' && len > 1); len--)
               ;
            name = name.substring(0, len);
            // Texts longer than 25 characters break at the first blank at or after position 25,
            // then about every 25 characters at the next blank, dropping the blank at each break.
            // Example: a 40-character text whose first blank at or after position 25 is at 27
            // gives its first 27 characters, then the characters after position 27 on a second
            // line, with counter 1.
            if (len > limit) {
               int index = limit;
               for (; index < len && (name.charAt(index)) != ' '; index++)
                  ;
               subName = name.substring(0, index);
               while (index < len) {
                  counter++;
                  l1 = index;
                  index = index + 25;
                  if (index > len) {
                     subName += "\n";
                     subName += name.substring(l1 + 1, len);
                  } else {
                     for (; index < len && (name.charAt(index)) != ' '; index++)
                        ;
                     if (index > len) {
                        subName += "\n";
                        subName += name.substring(l1 + 1, len);
                     } else {
                        subName += "\n";
                        subName += name.substring(l1 + 1, index);
                     }
                  }
               }
            } else
               subName = name;
            // Escape pass: '#2' becomes '#', '#1' becomes a double quote, and any other '#' is
            // kept. ersatz collects the text up to each escape, and a marks where copying resumes.
            // Example: a#1b#1 becomes a"b". Each '#' is expected to be followed by another
            // character.
            if (subName != null) {
               String ersatz = new String();
               int a = 0;
               char[] hh = new char[1];
               hh[0] = '"';
               String ersatz1 = new String(hh);
               for (int i = 0; i < subName.length(); i++) {
                  if (subName.charAt(i) == '#') {
                     if (subName.charAt(i + 1) == '2') {
                        ersatz = ersatz + subName.substring(a, i) + "#";
                        a = i + 2;
                     } else if (subName.charAt(i + 1) == '1') {
                        ersatz = ersatz + subName.substring(a, i) + ersatz1;
                        a = i + 2;
                     }
                  }
               }
               // Without any escape, ersatz stays empty and subName is used unchanged.
               if (ersatz.length() > 0)
                  subName = ersatz + subName.substring(a);
               m_parent.panel.wmfpane.wmfcanvas.setToolTipText(subName);
            }
         }
      }
      return counter;
   }

   /** creates dialogbox for errorhandling
    */
   private void showMessage() {
      // Modal information dialog with a single OK button and texts from the bundle. show() blocks
      // until the dialog is closed.
      String[] buttons = {"OK"};
      String title = resource.getString("HintTitle.DBT");
      int typ = JOptionPane.INFORMATION_MESSAGE;
      int optyp = JOptionPane.DEFAULT_OPTION;
      String text = resource.getString("Message.DBI");
      JOptionPane op = new JOptionPane(text, typ, optyp, null, buttons);
      JDialog dialog = op.createDialog(this, title);
      dialog.show();
   }

   /** repaints the overview frame if it is open
    */
   public void repaintOverview() {
      // Does nothing until an overview frame has been created.
      if (frame != null)
         frame.repaint();
   }

   /** polygon sized by using parameter coordinates <br>
    * implements function to return image parameters
    */
   static class JImageMapPolygon extends Polygon {
      private final JImageMap owner;
      private JParamCls m_Param;

      /**
       * np gives how many points of xp and yp form the polygon. getRectangleParameter and
       * getSymbolParameter always pass 4.
       */
      public JImageMapPolygon(JImageMap owner, int[] xp, int[] yp, int np, JParamCls theParam) {
         super(xp, yp, np);
         this.owner = owner;
         m_Param = theParam;
      }

      public int GetAnzAttr() {
         return m_Param.GetAnzAttr();
      }

      public int GetAnzHiers() {
         return m_Param.GetAnzHiers();
      }

      public int GetAnzLinks() {
         return m_Param.GetAnzLinks();
      }

      public int GetAnzOccs() {
         return m_Param.GetAnzOccs();
      }

      public int GetAnzRels() {
         return m_Param.GetAnzRels();
      }

      public int GetAnzVars() {
         return m_Param.GetAnzVars();
      }

      /**
       * The indexed getters return null only when v exceeds the count. v equal to the count, or
       * negative, is passed to m_Param unchanged.
       */
      public JAttrCls GetMapAttr(int v) {
         if (v > GetAnzAttr())
            return null;
         return m_Param.GetMapAttr(v);
      }

      public String GetMapComObjSite() {
         return m_Param.GetMapComObjSite();
      }

      /**
       * Not range-checked. Callers in this class pass only the slots 0 to 3.
       */
      public JExtLinkCls GetMapExtLink(int v) {
         return m_Param.GetMapExtLink(v);
      }

      public JHierCls GetMapHier(int v) {
         if (v > GetAnzHiers())
            return null;
         return m_Param.GetMapHier(v);
      }

      // returns Lotus specific attribute
      public String GetMapLAttr() {
         return m_Param.GetMapLAttr();
      }

      public JMLinkCls GetMapMLink(int v) {
         if (v > GetAnzLinks())
            return null;
         return m_Param.GetMapMLink(v);
      }

      public String GetMapName() {
         return m_Param.GetMapName();
      }

      public String GetMapObjSite() {
         return m_Param.GetMapObjSite();
      }

      public JOccCls GetMapOcc(int v) {
         if (v > GetAnzOccs())
            return null;
         return m_Param.GetMapOcc(v);
      }

      public JRelCls GetMapRel(int v) {
         if (v > GetAnzRels())
            return null;
         return m_Param.GetMapRel(v);
      }

      // returns SAP specific attribute
      public String GetMapSAttr() {
         return m_Param.GetMapSAttr();
      }

      public JVarCls GetMapVar(int v) {
         if (v > GetAnzVars())
            return null;
         return m_Param.GetMapVar(v);
      }

      /**
       * Gives access to the entry that all the other getters read from.
       */
      public JParamCls GetParamCls() {
         return m_Param;
      }
   }

   // classes and interface needed for printing
   // ------------------------------------------------------------------------
   // pagePrinter used for printing the correct page

   static class PagePrinter extends Panel implements Printable {
      private final JImageMap owner;
      /**
       * Images collected by addPrintElement for the multi-image print mode.
       */
      Vector pageContents;

      public PagePrinter(JImageMap owner) {
         this.owner = owner;
         pageContents = new Vector();
      }

      // adds images for printing to Vector
      private void addPrintElement(BufferedImage img) {
         // Appends in call order, which is the order print draws them in.
         pageContents.addElement(img);
      }

      // prints the collected images or the scaled canvas buffer
      public int print(Graphics g, PageFormat pf, int pageIndex) {
         // Draws the page for either print mode. Both branches report PAGE_EXISTS for any
         // pageIndex.
         Graphics2D g2 = (Graphics2D) g;
         // Multi-image mode draws every collected image at the owner's x/y offset.
         if (!owner.singlePage) {
            Enumeration e = pageContents.elements();
            while (e.hasMoreElements()) {
               BufferedImage img = (BufferedImage) e.nextElement();
               if (owner.format == 1) {
                  g2.drawImage(img, owner.x, owner.y, this);
               } else {
                  g2.drawImage(img, owner.x, owner.y, this);
               }
            }
            return Printable.PAGE_EXISTS;
         } else {
            // bPrint stays true only while the scaled buffer is being drawn.
            owner.bPrint = true;
            owner.wformat = (int) pf.getImageableWidth();
            owner.hformat = (int) pf.getImageableHeight();
            owner.width = owner.m_parent.panel.wmfpane.wmfcanvas.buffer.getWidth();
            owner.height = owner.m_parent.panel.wmfpane.wmfcanvas.buffer.getHeight();
            // Fits the canvas buffer into the imageable area while keeping its aspect ratio. If
            // the page is relatively narrower than the buffer, the width fills the page; otherwise
            // the height does. Example: area 500x700 and buffer 1000x800 give 0.71 < 1.25, so w is
            // 500 and h is 800*500/1000 = 400.
            if (((double) owner.wformat / owner.hformat) < ((double) owner.width / owner.height)) {
               //Wert fürs Verhältnis W:H passt nicht
               owner.w = owner.wformat;
               owner.h = owner.height * owner.wformat / owner.width;
            } else {
               //Wert fürs Verhältnis W:H ist größer als benötigt
               owner.h = owner.hformat;
               owner.w = owner.width * owner.hformat / owner.height;
            }
            // The scaled buffer is drawn at the owner's x/y offset with the computed size.
            if (owner.format == 1) {
               g2.drawImage(owner.m_parent.panel.wmfpane.wmfcanvas.buffer, owner.x, owner.y, owner.w, owner.h, this);
            } else {
               g2.drawImage(owner.m_parent.panel.wmfpane.wmfcanvas.buffer, owner.x, owner.y, owner.w, owner.h, this);
            }
            owner.bPrint = false;
            return Printable.PAGE_EXISTS;
         }
      }
   }

   // frame used for creating a window for the graphic
   public static class MyFrame extends WMF2Frame {
      final JImageMap owner;
      /**
       * Set to true on construction and not changed in this class.
       */
      boolean wasBack;

      /**
       * Overview window. It sets the canvas exit flag, sizes itself so the longer side of the
       * picture maps to 400 pixels, and shows the same WMF2 object in a MyPanel sized to the
       * window.
       */
      MyFrame(JImageMap owner, String title, Locale locale, final JImageMap EVTSource) {
         super(title, locale);
         this.owner = owner;
         // if owner != null (overview) avoid double paint
         owner.m_parent.panel.wmfpane.wmfcanvas.exit = true;
         wasBack = true;

         setResizable(false);

         Dimension dim = new Dimension(owner.m_parent.panel.wmfpane.wmfcanvas.getWMFSize());
         int height = dim.height;
         int width = dim.width;

         // calculate frame size fitting dimensions into windowsize
         if (height > width) {
            // Example: an 800x1200 picture gives a 266x400 frame (400*800/1200 truncated), and a
            // 1200x800 picture gives 400x266.
            setSize(400 * width / height, 400);
         } else {
            setSize(400, 400 * height / width);
         }

         // create pane to adjust image to
         owner.pane = new MyPanel(owner, owner.m_parent);
         owner.pane.setWMF2Object(owner.m_parent.panel.getWMF2Object());
         owner.pane.setWMFSizeMode(WMF2Component.WMF_WINDOW_SIZE);
         getContentPane().add(owner.pane);
         // The window handler keeps over and the exit flag in step with the window; the key
         // adapter forwards zoom and scroll keys to the main view.
         addWindowListener(new WindowEventHandler(this));
         addKeyListener(new MyKeyAdapter(this));
      }

      /** MyKeyAdapter grants zooming-control with keyboard keys for
       * classes that inherits from frame object
       */
      static class MyKeyAdapter extends KeyAdapter {
         private final MyFrame frame;

         MyKeyAdapter(MyFrame frame) {
            this.frame = frame;
         }

         /**
          * Same zoom-step and scroll logic as JImageMap.keyPressed, applied to the owner's fields
          * and main scroll pane, so keys pressed in the overview change the main view. Unlike that
          * handler, '*' here leaves toInDisable and toOutDisable unchanged.
          */
         public void keyPressed(KeyEvent ev) {
            Dimension dim = new Dimension(frame.owner.m_parent.panel.wmfpane.wmfcanvas.getWMFSize());
            double scalY = dim.height;
            double oldY = frame.owner.m_parent.panel.getWMFZoom() * scalY;
            double oldZoom = oldY / scalY;
            int length = frame.owner.m_parent.panel.zoom.length;
            char c = ev.getKeyChar();
            double d = 1000.0d;
            int ozs = (int) Math.round(oldZoom * d);
            frame.owner.newZoom = new int[length];
            for (int i = 0; i < length; i++) {
               frame.owner.newZoom[i] = (int) Math.round(frame.owner.m_parent.panel.zoom[i] * d);
            }
            if ((c == '+') && (frame.owner.toInDisable == false)) {
               for (int i = 0; i < length; i++) {
                  if (frame.owner.newZoom[i] > ozs) {
                     frame.owner.m_parent.panel.selectZoomIndex(i);
                     if (i == 0) {
                        frame.owner.toOutDisable = true;
                     } else {
                        frame.owner.toOutDisable = false;
                     }
                     break;
                  }
               }
            } else if ((c == '-') && (frame.owner.toOutDisable == false)) {
               for (int i = length - 1; i >= 0; i--) {
                  if (frame.owner.newZoom[i] < ozs) {
                     frame.owner.m_parent.panel.selectZoomIndex(i);
                     if (i == length - 1) {
                        frame.owner.toInDisable = true;
                        break;
                     } else {
                        frame.owner.toInDisable = false;
                        break;
                     }
                  }
               }
            } else if (c == '*') {
               frame.owner.m_parent.panel.setWMFZoom(1.0);
               frame.owner.m_parent.panel.zoomindex = frame.owner.m_parent.startindex;
            } else {
               // Scrolling moves the main viewport, not the overview, by the same 30 or 300 pixel
               // steps.
               frame.owner.pos = frame.owner.view.getViewPosition();
               int code = ev.getKeyCode();
               int x = frame.owner.pos.x;
               int y = frame.owner.pos.y;
               int v = frame.owner.m_parent.panel.wmfpane.getVerticalScrollBar().getValue();
               int h = frame.owner.m_parent.panel.wmfpane.getHorizontalScrollBar().getValue();
               if (code == KeyEvent.VK_DOWN) {
                  y += 30;
                  frame.owner.pos.setLocation(x, y);
                  frame.owner.view.setViewPosition(frame.owner.pos);
                  frame.owner.m_parent.panel.wmfpane.setViewport(frame.owner.view);
               }
               if ((code == KeyEvent.VK_UP) && (v > 0)) {
                  y -= 30;
                  frame.owner.pos.setLocation(x, y);
                  frame.owner.view.setViewPosition(frame.owner.pos);
                  frame.owner.m_parent.panel.wmfpane.setViewport(frame.owner.view);
               }

               if (code == KeyEvent.VK_PAGE_DOWN) {
                  y += 300;
                  frame.owner.pos.setLocation(x, y);
                  frame.owner.view.setViewPosition(frame.owner.pos);
                  frame.owner.m_parent.panel.wmfpane.setViewport(frame.owner.view);
               }
               if ((code == KeyEvent.VK_PAGE_UP) && (v > 0)) {
                  y -= 300;
                  frame.owner.pos.setLocation(x, y);
                  frame.owner.view.setViewPosition(frame.owner.pos);
                  frame.owner.m_parent.panel.wmfpane.setViewport(frame.owner.view);
               }

               if (code == KeyEvent.VK_END) {
                  x += 300;
                  frame.owner.pos.setLocation(x, y);
                  frame.owner.view.setViewPosition(frame.owner.pos);
                  frame.owner.m_parent.panel.wmfpane.setViewport(frame.owner.view);
               }
               if ((code == KeyEvent.VK_HOME) && (h > 0)) {
                  x -= 300;
                  frame.owner.pos.setLocation(x, y);
                  frame.owner.view.setViewPosition(frame.owner.pos);
                  frame.owner.m_parent.panel.wmfpane.setViewport(frame.owner.view);
               }
               if ((code == KeyEvent.VK_LEFT) && (h > 0)) {
                  x -= 30;
                  frame.owner.pos.setLocation(x, y);
                  frame.owner.view.setViewPosition(frame.owner.pos);
                  frame.owner.m_parent.panel.wmfpane.setViewport(frame.owner.view);
               }
               if (code == KeyEvent.VK_RIGHT) {
                  x += 30;
                  frame.owner.pos.setLocation(x, y);
                  frame.owner.view.setViewPosition(frame.owner.pos);
                  frame.owner.m_parent.panel.wmfpane.setViewport(frame.owner.view);
               }
            }
         }
      }


      // inner class only for window events
      static class WindowEventHandler extends WindowAdapter {
         final MyFrame frame;

         WindowEventHandler(MyFrame frame) {
            this.frame = frame;
         }

         /**
          * Each activation of the overview sets the canvas exit flag again.
          */
         public void windowActivated(WindowEvent we) {
            // if owner != null (overview) avoid double paint
            frame.owner.m_parent.panel.wmfpane.wmfcanvas.exit = true;
         }

         // closeButton pressed
         public void windowClosing(WindowEvent we) {
            // Clearing over re-enables the Overview menu entry the next time the popup is built.
            frame.owner.over = false;
         }

		 /**
		  * Starts a new OverviewRestackThread with this handler each time the overview loses
		  * activation.
		  */
		 public void windowDeactivated(WindowEvent we) {
			 new OverviewRestackThread(this).start();
		 }
	  }

   }

   /** WMF2Panel noetig damit Frame Bilder darstellen kann!
    * @see WMF2Panel
    */
   public static class MyPanel extends WMF2Panel {
      // local reference to class
      private final JImageMap owner;
      private JApplet a_parent;

      /**
       * Passes the model file and its locale on to WMF2Panel; a_parent stays null.
       */
      public MyPanel(JImageMap owner, ModelTestFile parent) {
         super(parent, true, true, parent.locale);
         this.owner = owner;
         a_parent = null;
      }
   }

   // --------------------End of print-Classes------------------------


   // Thread to check for single or double click
   // ------------------------------------------------------------------------

   static class MyThread extends Thread {
      final JImageMap owner;
      int tc;
      int l;
      String urlstring;
      /**
       * Link list of the most recent dialog. The Enter handler reads it through owner.t.list.
       */
      MyList list;
      /**
       * Invisible owner frame of the last link dialog, disposed when the next dialog is built.
       */
      JFrame jf;
      int index;
      /**
       * One listener shared by the OK and Cancel buttons of every link dialog.
       */
      ActionListener meinListener;

      /**
       * Created by a field initialiser of JImageMap before that constructor's body runs, so it
       * only stores values here. It is started at the end of that constructor.
       */
      MyThread(JImageMap owner) {
         this.owner = owner;
         tc = 0;
         l = 0;
         urlstring = null;
         index = -2;
         meinListener = new ModelListButtonListener(this);
      }

      static class MyList extends JList implements ListSelectionListener, MouseListener {
         private final MyThread thread;
         int x;
         JImageMapPolygon m_SelectedItem;
         int index;
         JDialog win;

         /**
          * Holds the model link names of obsel. x is kept here, while y is written into the
          * owner's y field, which PagePrinter also reads as its drawing offset. The system look
          * and feel is installed globally, and failures are ignored.
          */
         MyList(final MyThread thread, java.util.Vector listData, JImageMapPolygon obsel, int x, int y, JDialog win) {
            super(listData);
            this.thread = thread;
            this.x = 0;
            m_SelectedItem = null;
            index = -1;
            this.win = win;

            try {
               UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
            } catch (Exception e) {
            }
            this.x = x;
            thread.owner.y = y;
            m_SelectedItem = obsel;
            setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
            addListSelectionListener(this);
            addMouseListener(this);
            addKeyListener(new EnterKeyAdapter(this));
         }

         static class EnterKeyAdapter extends KeyAdapter {
            private final MyList list;

            EnterKeyAdapter(MyList list) {
               this.list = list;
            }

            public void keyPressed(KeyEvent evt) {
               int kc = evt.getKeyCode();
               // Enter opens the model link at the selected index of the thread's current list,
               // reached through owner.t.list. With no selection (index -1) nothing happens.
               if (kc == KeyEvent.VK_ENTER && list.thread.owner.t.list != null) {
                  int ix = list.thread.owner.t.list.getSelectedIndex();
                  if (ix > -1) {
                     String temp = list.thread.owner.t.list.m_SelectedItem.GetMapMLink(ix).GetLink();
                     if (temp != null) {
                        try {
                           temp = list.thread.owner.GetCorrectURLString(temp);
                           URL url = new URL(temp);
                           // The dialog is hidden and its reference dropped before the link opens
                           // in target mt.
                           list.thread.owner.t.list.win.setVisible(false);
                           list.thread.owner.t.list.win = null;
                           list.thread.owner.m_parent.getAppletContext()
                                 .showDocument(url, list.thread.owner.m_parent.mt);
                        } catch (MalformedURLException e) {
                           list.thread.owner.m_parent.showStatus(list.thread.owner.resource
                                 .getString("StatusNoFoundURL.STR"));
                           temp = null;
                           list.m_SelectedItem = null;
                        }
                     }
                  }
               }
            }
         }

         // Mouse-, KeyListener
         public void mouseClicked(MouseEvent ev) {
            // Only a double click opens the link at the selected index and hides the dialog. A
            // single click just selects, which valueChanged uses to enable OK.
            URL url;
            try {
               if (m_SelectedItem != null) {
                  index = getSelectedIndex();
                  if (ev.getClickCount() == 2) {
                     thread.owner.tempExtLinkString = m_SelectedItem.GetMapMLink(index).GetLink();
                     if (thread.owner.tempExtLinkString != null) {
                        url = null;
                        thread.urlstring = thread.owner.GetCorrectURLString(thread.owner.tempExtLinkString);
                        url = new URL(thread.urlstring);
                        win.setVisible(false);
                        thread.owner.m_parent.getAppletContext().showDocument(url, thread.owner.m_parent.mt);
                        m_SelectedItem = null;
                        thread.owner.tempExtLinkString = null;
                     }
                  }
               }
            } catch (MalformedURLException e) {
               thread.owner.m_parent.showStatus(thread.owner.resource.getString("StatusNoFoundURL.STR"));
               thread.owner.tempExtLinkString = null;
               m_SelectedItem = null;
            }
         }

         public void mouseEntered(MouseEvent ev) {

         }

         public void mouseExited(MouseEvent ev) {

         }

         public void mousePressed(MouseEvent ev) {

         }

         public void mouseReleased(MouseEvent ev) {

         }

         /**
          * Any change of selection enables the OK button, which showModel created disabled.
          */
         public void valueChanged(ListSelectionEvent lse) {
            thread.owner.okButton.setEnabled(true);
         }

      }

      // ThreadRun for classifications
      public void run() {
         // Polls every 40 ms while no click is pending. Any count other than 0 or 1 seen at the
         // top skips both branches and is reset at the end of the pass. An interrupt ends the
         // thread.
         while (true) {
            if (owner.count == 0) {
               try {
                  sleep(40);
               } catch (InterruptedException e) {
                  return;
               }
            }
            // waiting for second mouse click
            if (owner.count == 1) {
               try {
                  // Waits 400 ms; a second click in that time makes mouseClicked store count 2, so
                  // this pass can tell a single click from a double click.
                  sleep(400);
               } catch (InterruptedException e) {
                  return;
               }

               // Position and button come from the stored event, and isMetaDown is true for the
               // right button. lm and rm choose the action for single left and right clicks, dlm
               // and drm for double clicks.
               int x = owner.ev.getX();
               int y = owner.ev.getY();

               // checks if mouse is on a rectangle
               owner.m_SelectedItem = owner.findrect(x, y);

               //
               // In case m_SelectedItem is not null
               //
               if (owner.m_SelectedItem != null) {
                  // left mouse && action mode == 1
                  // right mouse && drm action mode == 1
                  if ((!owner.ev.isMetaDown() && owner.m_parent.dlm == 1 && owner.count == 2) ||
                          (owner.ev.isMetaDown() && owner.m_parent.drm == 1 && owner.count == 2) ||
                          (!owner.ev.isMetaDown() && owner.m_parent.lm == 1 && owner.count == 1) ||
                          (owner.ev.isMetaDown() && owner.m_parent.rm == 1 && owner.count == 1)) {
                     // Mode 1 opens the object site in target ot or, failing that, the document
                     // site in target olet. If the item has neither, nothing opens and count is
                     // reset at the end of the pass.
                     try {
                        URL url = null;
                        if (owner.m_SelectedItem.GetMapObjSite() != null) {
                           String md = new String(owner.m_SelectedItem.GetMapObjSite());
                           urlstring = owner.GetCorrectURLString(md);
                           url = new URL(urlstring);
                           owner.m_parent.getAppletContext().showDocument(url, owner.m_parent.ot);
                           owner.count = 0;
                        } else if (owner.m_SelectedItem.GetMapComObjSite() != null) {
                           String md = new String(owner.m_SelectedItem.GetMapComObjSite());
                           urlstring = owner.GetCorrectURLString(md);
                           url = new URL(urlstring);
                           owner.m_parent.getAppletContext().showDocument(url, owner.m_parent.olet);
                           owner.count = 0;
                        }
                     } catch (MalformedURLException e) {
                        owner.m_SelectedItem = null;
                        owner.count = 0;
                        owner.m_parent.showStatus(owner.resource.getString("StatusNoFoundURL.STR"));
                     }
                  }
                  // left mouse && action mode == 2
                  // right mouse && drm action mode == 2
                  else if ((!owner.ev.isMetaDown() && owner.m_parent.dlm == 2 && owner.count == 2) ||
                          (owner.ev.isMetaDown() && owner.m_parent.drm == 2 && owner.count == 2) ||
                          (!owner.ev.isMetaDown() && owner.m_parent.lm == 2 && owner.count == 1) ||
                          (owner.ev.isMetaDown() && owner.m_parent.rm == 2 && owner.count == 1)) {
                     // Mode 2 uses model links. A single link opens directly in target mt. Several
                     // links open the list dialog at the click position minus the scroll offsets,
                     // which converts canvas to viewport coordinates. The dialog is modal, so this
                     // thread waits in showModel until it closes.
                     if (owner.m_SelectedItem != null) {
                        try {
                           l = owner.m_SelectedItem.GetAnzLinks();
                           // just one link - show it
                           if (l == 1) {
                              String md = new String(owner.m_SelectedItem.GetMapMLink(0).GetLink());
                              urlstring = owner.GetCorrectURLString(md);
                              URL url = new URL(urlstring);
                              owner.m_parent.getAppletContext().showDocument(url, owner.m_parent.mt);
                              owner.count = 0;
                           }
                           // more than one link - determine point to show list
                           if (l > 1) {
                              int h = owner.m_parent.panel.wmfpane.getHorizontalScrollBar().getValue();
                              int v = owner.m_parent.panel.wmfpane.getVerticalScrollBar().getValue();
                              x = x - h;
                              y = y - v;
                              showModel(owner.m_SelectedItem, l, x, y);
                              owner.count = 0;
                           }

                        } catch (MalformedURLException e) {
                           owner.m_parent.getAppletContext().showStatus(owner.resource
                                 .getString("StatusNoFoundURL.STR"));
                           owner.m_SelectedItem = null;
                           owner.count = 0;
                        }
                     }
                  }
                  // left mouse && action mode == 3
                  else if ((!owner.ev.isMetaDown() && owner.m_parent.lm == 3 && owner.count == 1) ||
                          (!owner.ev.isMetaDown() && owner.m_parent.dlm == 3 && owner.count == 2) ||
                          (owner.ev.isMetaDown() && owner.m_parent.rm == 3 && owner.count == 1) ||
                          (owner.ev.isMetaDown() && owner.m_parent.drm == 3 && owner.count == 2)) {
                     // Mode 3 asks in a choice dialog which titled external link to open and opens
                     // the chosen one in target et. The rectangle is looked up again at x, y
                     // first.
                     try {
                        owner.op = new JOptionPane();
                        owner.input = new String[4];
                        String[] choices = null;
                        // create vector to search titles and links for choice popup
                        if (owner.vector != null)
                           owner.vector.removeAllElements();
                        owner.m_SelectedItem = owner.findrect(x, y);
                        if (owner.m_SelectedItem != null) {
                           for (int q = 0; q < 4; q++) {
                              if ((owner.m_SelectedItem.GetMapExtLink(q)).GetTitle() != null)
                                 owner.input[q] = new String((owner.m_SelectedItem.GetMapExtLink(q)).GetTitle());
                           }
                           for (int c = 0; c < 4; c++) {
                              if (owner.input[c] != null)
                                 owner.vector.addElement(owner.input[c]);
                           }
                           owner.vector.trimToSize();
                           //check if vector has entries
                           int length = owner.vector.size();
                           if (length > 0) {
                              choices = new String[length];
                              owner.vector.copyInto(choices);
                              String initialSelection = choices[0];
                              // The dialog is modal; it returns the chosen String, or null when
                              // cancelled.
                              String input = (String) owner.op.showInputDialog(owner.f, owner.resource
                                    .getString("ChoiceMessage.DBI"), owner.resource.getString("ELinkTitle.DBT"),
                                    JOptionPane.QUESTION_MESSAGE, null, choices, initialSelection);
                              int q = 0;
                              if (input != null) {
                                 for (int k = 0; k < length; k++) {
                                    for (; (owner.input[q] == null && q < 4); q++)
                                       ;
                                    // choices holds the same String objects as owner.input, so the
                                    // identity test finds the slot of the chosen title. q skips
                                    // empty slots exactly as in actionPerformed.
                                    if (input == owner.input[q]) {
                                       String urlLink = (owner.m_SelectedItem.GetMapExtLink(q)).GetLink();
                                       urlLink = new String(urlLink);
                                       urlstring = owner.GetCorrectURLString(urlLink);
                                       URL url = new URL(urlstring);
                                       owner.m_parent.getAppletContext().showDocument(url, owner.m_parent.et);
                                    }
                                    q++;
                                 }
                              }

                           }
                        }
                        owner.count = 0;
                     } catch (MalformedURLException e) {
                        owner.m_parent.showStatus(owner.resource.getString("StatusNoFoundURL.STR"));
                        owner.m_SelectedItem = null;
                        owner.count = 0;
                     } catch (java.io.IOException e) {
                        owner.m_parent.showStatus(owner.resource.getString("StatusNoFoundURL.STR"));
                        owner.m_SelectedItem = null;
                        owner.count = 0;
                     }
                  }
                  // left mouse && action mode == 5
                  // right mouse && drm action mode == 5
                  else if ((!owner.ev.isMetaDown() && owner.m_parent.lm == 5 && owner.count == 1) ||
                          (!owner.ev.isMetaDown() && owner.m_parent.dlm == 5 && owner.count == 2) ||
                          (owner.ev.isMetaDown() && owner.m_parent.rm == 5 && owner.count == 1) ||
                          (owner.ev.isMetaDown() && owner.m_parent.drm == 5 && owner.count == 2)) {
                     // Mode 5 passes the item's LAttr value on only when it is present. The return
                     // value is not checked here.
                     if (owner.m_SelectedItem.GetMapLAttr() != null) {
                        ModelLotusSAP.StartLotus(owner.m_SelectedItem.GetMapLAttr());
                        owner.count = 0;
                     }
                  }
                  // left mouse && action mode == 4
                  // right mouse && drm action mode == 4
                  else if ((!owner.ev.isMetaDown() && owner.m_parent.lm == 4 && owner.count == 1) ||
                          (!owner.ev.isMetaDown() && owner.m_parent.dlm == 4 && owner.count == 2) ||
                          (owner.ev.isMetaDown() && owner.m_parent.rm == 4 && owner.count == 1) ||
                          (owner.ev.isMetaDown() && owner.m_parent.drm == 4 && owner.count == 2)) {
                     // Mode 4 passes the SAttr value, item name and language on only when SAttr is
                     // present.
                     if (owner.m_SelectedItem.GetMapSAttr() != null) {
                        ModelLotusSAP.StartSap(owner.m_SelectedItem.GetMapSAttr(), owner.m_SelectedItem.GetMapName(), owner.m_parent.language);
                        owner.count = 0;
                     }
                  }
                  // left mouse && action mode == 6
                  // right mouse && drm action mode == 6
                  else {
                     // Mode 6 shows the popup that mouseClicked built, offset 10 pixels up and
                     // left of the click, in the component of the stored event.
                     if ((owner.ev.isMetaDown() && owner.m_parent.rm == 6 && owner.count == 1) ||
                             (!owner.ev.isMetaDown() && owner.m_parent.lm == 6 && owner.count == 1) ||
                             (owner.ev.isMetaDown() && owner.m_parent.drm == 6 && owner.count == 2) ||
                             (!owner.ev.isMetaDown() && owner.m_parent.dlm == 6 && owner.count == 2)) {
                        int x1 = owner.ev.getX();
                        int y1 = owner.ev.getY();
                        x1 = x1 - 10;
                        y1 = y1 - 10;
                        owner.m_parent.popupMenu.m_pMenu.show(owner.ev.getComponent(), x1, y1);
                        owner.count = 0;
                     }
                  }
               }
               // No rectangle was hit, so symbols are searched next.
               if (owner.m_SelectedItem == null) {
                  //
                  // searching for symbols
                  //
                  owner.m_SelectedItem = owner.findSymbol(x, y);
                  // A single left click on a symbol looks for a rectangle at h_dist, scaled by the
                  // zoom, up and to the left of the click. It then opens that rectangle's model
                  // link or link list as in mode 2. symbol records that the rectangle was found,
                  // which suppresses the left-click popup below.
                  if (owner.m_SelectedItem != null) {
                     if (owner.count == 1) {
                        try {
                           if (!owner.ev.isMetaDown()) {
                              // try to move into h_dist between position of symbol and MAc graphic
                              // until there isn't anj or anm corresponding to classification
                              // => if symbol is moved this value isn't enough to reach
                              // corresponding rectangle
                              owner.m_SelectedItem = owner.findrect(x - (int) (owner.h_dist * owner.m_parent.panel.getWMFZoom()),
                                    y - (int) (owner.h_dist * owner.m_parent.panel.getWMFZoom()));
                              // corresponding rectangle found, now calculate link and url
                              if (owner.m_SelectedItem != null) {
                                 owner.symbol = true;
                                 int l = owner.m_SelectedItem.GetAnzLinks();
                                 if (l == 1) {
                                    String urlLink = (owner.m_SelectedItem.GetMapMLink(0)).GetLink();
                                    if (urlLink != null) {
                                       urlstring = owner.GetCorrectURLString(urlLink);
                                       URL url = new URL(urlstring);
                                       owner.m_parent.getAppletContext().showDocument(url, owner.m_parent.mt);
                                       owner.m_SelectedItem = null;
                                    }

                                 }
                                 if (l > 1) {
                                    int h = owner
                                          .m_parent
                                          .panel
                                          .wmfpane
                                          .getHorizontalScrollBar()
                                          .getValue();
                                    int v = owner.m_parent.panel.wmfpane.getVerticalScrollBar().getValue();
                                    showModel(owner.m_SelectedItem, l, (x - h), (y - v));
                                 }
                              }
                           }
                           // Reached for any single click on a symbol, including right clicks,
                           // which skip the lookup.
                           owner.count = 0;
                        } catch (MalformedURLException e) {
                           owner.m_parent.getAppletContext().showStatus(owner.resource
                                 .getString("StatusNoFoundURL.STR"));
                           owner.m_SelectedItem = null;
                           owner.count = 0;
                        }
                     }
                  }
                  // popup menu for symbols
                  if ((owner.ev.isMetaDown() && owner.m_parent.rm == 6 && owner.count == 1) ||
                          (!owner.ev.isMetaDown() && owner.m_parent.lm == 6 && owner.count == 1 && owner.symbol == false) ||
                          (owner.ev.isMetaDown() && owner.m_parent.drm == 6 && owner.count == 2) ||
                          (!owner.ev.isMetaDown() && owner.m_parent.dlm == 6 && owner.count == 2)) {
                     // Mode-6 popup for clicks that hit no rectangle, whether or not a symbol was
                     // found. A single left click is excluded when it already led to a symbol's
                     // rectangle.
                     int x1 = owner.ev.getX();
                     int y1 = owner.ev.getY();
                     x1 = x1 - 10;
                     y1 = y1 - 10;
                     owner.m_parent.popupMenu.m_pMenu.show(owner.ev.getComponent(), x1, y1);
                  }
               }
            }
            // Every pass that saw a click ends with count 0, so each click is handled at most
            // once.
            owner.count = 0;
         }
      }

      /** shows popup list
       */
      private void showModel(JImageMapPolygon obsel, int l, int x, int y) {
         // obj = object that contains links and must be deleted after obj-link popup

         owner.m_SelectedItem = obsel;
         // Collects the names of obsel's first l model links for a modal link dialog. The new
         // MyList is stored in list, where the Enter handler finds it.
         java.util.Vector odl = new java.util.Vector();
         for (int i = 0; i < l; i++) {
            String tit = new String(owner.m_SelectedItem.GetMapMLink(i).GetName());
            odl.addElement(tit);
         }
         // release the windows of the list shown before
         if (jf != null)
            jf.dispose();
         // The hidden owner frame of the previous dialog was disposed just above, and a fresh one
         // owns this dialog.
         jf = new JFrame();
         JDialog win = new JDialog(jf, true);
         win.setSize(250, 200);
         list = new MyList(this, odl, owner.m_SelectedItem, x, y, win);
         win.getContentPane().setLayout(new BorderLayout());
         win.getContentPane().add(list, BorderLayout.CENTER);
         // BorderLayout keeps one component per region, so the scroll pane added second replaces
         // the bare list in CENTER and the list appears inside it.
         win.getContentPane().add(new JScrollPane(list), BorderLayout.CENTER);
         owner.okButton = new JButton(owner.resource.getString("OKButton.BTN"));
         owner.cancelButton = new JButton(owner.resource
               .getString("CancelButton.BTN"));
         JPanel panel = new JPanel();
         owner.okButton.addActionListener(meinListener);
         // OK starts disabled until the list reports a selection.
         owner.okButton.setEnabled(false);
         owner.cancelButton.addActionListener(meinListener);
         panel.setLayout(new FlowLayout(FlowLayout.CENTER));
         panel.add(owner.okButton);
         panel.add(owner.cancelButton);
         win.getContentPane().add(panel, BorderLayout.SOUTH);
         JPanel panel1 = new JPanel();
         JLabel help = new JLabel(owner.resource.getString("ILinkTitle.DBT"));
         Font font = new Font("Bold", Font.BOLD, 13);
         help.setFont(font);
         panel1.setLayout(new FlowLayout(FlowLayout.LEFT));
         panel1.add(help);
         win.getContentPane().add(panel1, BorderLayout.NORTH);
         // Placed at the converted click position. setVisible blocks the calling thread until the
         // modal dialog closes.
         win.setLocation(x, y);
         win.setVisible(true);
      }
   }
}
