package PelmeVan;

import PelmeVan.Gdi.GDI2State;
import PelmeVan.Gdi.WMF2Object;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Toolkit;
import java.awt.print.Book;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.io.InputStream;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.JPanel;

import unnamed.ModelTestFile;

/**
 * Holds the scroll pane with the canvas, steps through the zoom table taken from the applet, and
 * prints the metafile.
 */
public class WMF2Panel extends JPanel 
{
	int nCol;
	public WMF2ScrollPane wmfpane;       
   public double[] zoom;
   public int zoomindex;  
   private Locale locale;
   private ResourceBundle resource;
   private ModelTestFile applet;
      
	public WMF2Panel(ModelTestFile applet)
	{
		this(applet,true,true);
	}
	public WMF2Panel(ModelTestFile applet,boolean showPopup,boolean showToolbar)
	{  
      this.applet = applet;
      if (applet != null)
      {
         // The zoom table and index are copied only when an applet is given. zoomIn, zoomOut and
         // selectZoomIndex need that table.
         zoom = applet.zoom;
         zoomindex = applet.zoomindex;
      }
		createWMF2Component(applet);
		setLayout(new BorderLayout());
		add(wmfpane,BorderLayout.CENTER);	
      setOpaque(false);  		
	}   
 
	public WMF2Panel(ModelTestFile applet,boolean showPopup,
                    boolean showToolBar,Locale locale)
	{   
		this.locale = locale;	
      this.applet = applet;
		// getBundle throws MissingResourceException when no "wmf2panel" bundle matches the locale.
		resource = ResourceBundle.getBundle("wmf2panel",locale);  
      if (applet != null)
      {
         zoom = applet.zoom;
         zoomindex = applet.zoomindex;
      }
		createWMF2Component(applet);
		setLayout(new BorderLayout());
		add(wmfpane,BorderLayout.CENTER);
	}     
   
   private synchronized java.awt.print.Book createBook(PrinterJob job)
   {
      return new Book();
    }
   
	protected void createWMF2Component(ModelTestFile applet)
	{ 
		wmfpane = new WMF2ScrollPane(applet);
	}
   
   // Get the index of the selected zoom ratio
   public int getSelectedZoomIndex() 
   {
      return zoomindex;
   } /* getSelectedZoomIndex */
	
   public WMF2Component getWMF2Component()
	{
		return wmfpane;
	} 
   
    // Get the WMF2Object holding the metafile data
   public WMF2Object getWMF2Object()
	{
		return getWMF2Component().getWMF2Object();
	}  
   
   //  Background color is used for drawing the four outer edges of the
   // metafile with the transparent bit set.
   public Color getWMFBackground()
   {
      return getWMF2Component().getWMFBackground();
   } /* getWMFBackground */
   
    // Get the user size of the metafile
   public Dimension getWMFUserSize()
   {
      return getWMF2Component().getWMFUserSize();
   } /* getWMFUserSize */
   
   // Get the window size of the metafile
   public Dimension getWMFWindowSize()
   {
      return getWMF2Component().getWMFWindowSize();
   } /* getWMFWindowSize */

    // Get the zoom factor
   public double getWMFZoom()
   {
      return getWMF2Component().getWMFZoom();
   } /* getWMFZoom */
	
	public void loadWMF(InputStream is)
	{ 
		getWMF2Component().loadWMF(is);	
	}                                     

   // Print the metafile...
   public void printWMF()
   {
       PrinterJob job;
       job = PrinterJob.getPrinterJob();
       MyPrintable print = new MyPrintable();
       job.setPrintable(print);
       WMF2Canvas canvas = wmfpane.getWMF2Canvas(); 
             
       PageFormat page = job.pageDialog(job.defaultPage());
       // Split the zoomed metafile into pages of the imageable area...
       int drawingWidthPoint = (int)page.getImageableWidth();
       int drawingHeightPoint = (int)page.getImageableHeight();        
       double canvasZoom = canvas.getWMFZoom();
       int widthPoint = (int)(canvas.getWMFSize().width*(canvasZoom));
       int heightPoint = (int)(canvas.getWMFSize().height*(canvasZoom));     
       
       // Pages are counted per axis, with at least one each. For example, a 1200x700 zoomed size
       // on a 468x648 imageable area gives 3 columns, 2 rows and 6 pages. nCol is kept in a field
       // because MyPrintable maps page numbers to tiles with it.
       nCol = Math.max((int)Math.ceil((double) widthPoint/drawingWidthPoint), 1);
       int nRow = Math.max((int)Math.ceil((double) heightPoint/drawingHeightPoint), 1);
       int nPage = nCol * nRow;
       java.awt.print.Book book = createBook(job);
       // In single page mode the book has one page, and MyPrintable scales the metafile to fit on
       // it.
       if(!applet.imageMap.singlePage)
       {
          for (int i=0; i < nPage; i++) 
             book.append(print,page);
       }
       else
          book.append(print,page);
       job.setPageable(book);     
       if (job.printDialog()) 
       {
           try 
           {
              job.print();
           } 
           catch (Exception pe) 
           {
              pe.printStackTrace();
              // A print failure is shown in the applet's status line.
              applet.showStatus(ModelTestFile.resource.getString("StatusNoPrint.STR"));

           }
       }              
   } /* printWMF */
      
   // Select the zoom ratio
   public void selectZoomIndex(int index) 
   {
      // An index outside the zoom table is ignored.
      if (index < 0 || index > zoom.length-1) 
      {
         return;
      }
      zoomindex = index;
      setWMFZoom(zoom[index]);
   } /* selectZoomIndex */   

   // Set the WMF2Object holding the metafile data
	public void setWMF2Object(WMF2Object wmfobj)
	{
		getWMF2Component().setWMF2Object(wmfobj);
	}               
   
   // Background color changes are ignored...
   public void setWMFBackground(Color color)
   {
   }                     

   // Set the size mode of the metafile...
   public void setWMFSizeMode(int mode)
   {
      getWMF2Component().setWMFSizeMode(mode);
   }
   
   // Set the user size of the metafile rectangle...
   public void setWMFUserSize(Dimension dim)
   {
      getWMF2Component().setWMFUserSize(dim);
   } /* setWMFUserSize */
   
   // Set the window size of the metafile rectangle...
   public void setWMFWindowSize(Dimension dim)
   {
      getWMF2Component().setWMFWindowSize(dim);
   } /* setWMFWindowSize */
   
   // Set the zoom factor
   public void setWMFZoom(double scale)
   {
      getWMF2Component().setWMFZoom(scale);
   } /* setWMFZoom */

   // Step to the next larger zoom ratio...
   public void zoomIn() 
   {     
      if (getSelectedZoomIndex() < zoom.length-1) 
         selectZoomIndex(getSelectedZoomIndex()+1);      
   } /* zoomIn */
   
   // Step to the next smaller zoom ratio...
   public void zoomOut() 
   {
      if (getSelectedZoomIndex() > 0) 
         selectZoomIndex(getSelectedZoomIndex()-1);      
   } /* zoomOut */
   
   class MyPrintable implements Printable 
   {   
     public int print(Graphics g,PageFormat pageFormat, int page)
                                                     throws java.awt.print.PrinterException 
     {
        Graphics2D g2d = (Graphics2D) g;
        WMF2Canvas canvas = wmfpane.getWMF2Canvas();
        double drawingWidthPoint = pageFormat.getImageableWidth();
        double drawingHeightPoint = pageFormat.getImageableHeight(); 
        double canvasZoom = canvas.getWMFZoom();
        // For the single page, the canvas zoom is set to the smaller fit ratio for this page and
        // restored after drawing. For example, 468x648 over a 936x648 metafile gives min(0.5, 1.0)
        // = 0.5.
        if(applet.imageMap.singlePage)
        {            
           // Fit the whole metafile on one page
           double haf = drawingWidthPoint/canvas.getWMFSize().width;
           double vaf = drawingHeightPoint/canvas.getWMFSize().height; 
           canvas.setWMFZoom(Math.min(haf,vaf));           
        }
        int startX = (int) pageFormat.getImageableX();
        int startY = (int) pageFormat.getImageableY();
        // Shifts the tile for this page to the imageable origin. Column is page%nCol and row is
        // page/nCol. With nCol 3, page 4 is column 1, row 1, shifted left by one page width and up
        // by one page height.
        g2d.translate(-(page%nCol)*(int)drawingWidthPoint+startX, 
                      -(page/nCol)*(int)drawingHeightPoint+startY); 
        GDI2State gds = new GDI2State(Toolkit.getDefaultToolkit().getScreenResolution());
        gds.setViewportOrg(0,0);
        // Clips the drawing to the printer's area for this page.
        gds.setClipRegion(g2d.getClip());
        canvas.drawWMF(g2d,gds,false);
        if(applet.imageMap.singlePage)
           canvas.setWMFZoom(canvasZoom);
        // The book sets the page count, so every requested page exists.
        return Printable.PAGE_EXISTS;
     }
   } /* class MyPrintable */
	
} /* WMF2Panel */
