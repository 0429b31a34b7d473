package PelmeVan;

import PelmeVan.Gdi.BMP2Object;
import PelmeVan.Gdi.GDI2State;
import PelmeVan.Gdi.WMF2DrawListener;
import PelmeVan.Gdi.WMF2Object;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GraphicsEnvironment;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.image.BufferedImage;
import java.io.InputStream;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JToolTip;
import javax.swing.JViewport;

import unnamed.JMultiLineToolTip;
import unnamed.ModelTestFile;

/**
 * Panel that draws a metafile or bitmap into an off-screen buffer on its own thread and paints
 * that buffer. In window size mode it acts as an overview: clicks and drags here steer the
 * viewport of the main panel's scroll pane.
 */
public class WMF2Canvas extends JPanel 
      implements Runnable,
                 MouseListener,
                 MouseMotionListener, 
                 ActionListener, 
                 WMF2DrawListener,           
                 WMF2Component
{                                                                                                               
   private boolean print = false;
   protected JMultiLineToolTip multiLineToolTip;
   private WMF2Object file;
   private volatile Thread drawThread;
   private int wmfsizemode = WMF_ORG_SIZE;
   private Dimension wmfusersize = new Dimension(500,500);
   private Dimension wmfwindowsize = new Dimension(500,500);
   private double zoom = 1.0;
   public  double newZoom;
   private int zoommode = GDI_ZOOM;
   private boolean isotropic;
   public  BufferedImage buffer;
   public  ModelTestFile applet;
   public  Rectangle viewarea;
   public  boolean smallbuffer;
   public  boolean section;
   public  boolean exit = true;    
   public  boolean window; 
   private int w, h;
   private Rectangle drawRect = null;
   private Graphics2D g2d = null;
   private Rectangle originRect;
   private double factor;
   private int startX, startY, hScroll, vScroll;
   private JViewport viewport;
   private Graphics g;
   private int rectX, rectY;
   private Dimension originRectSize;
   private double nfw;
   private int mCurrentPage;
   private int counter;
      
   public WMF2Canvas(ModelTestFile applet) 
   {     
      this.applet = applet;    
      this.addMouseListener(this);
      this.addMouseMotionListener(this);
      setWMFSizeMode(WMF_ORG_SIZE);
      // The buffer already holds the finished image, so Swing's double buffering is turned off
      // here.
      setDoubleBuffered(false);
      setAutoscrolls(true);
      window = false;
      setOpaque(false);
      // Every resize runs changeSize, which also starts a new drawing thread when a file is
      // loaded.
      addComponentListener(new ComponentAdapter(){
                                               public void componentResized(ComponentEvent e)
                                               {
                                                  changeSize();                                                                             
                                               }          
                                               
                                             }); 
   } /* constructor */ 
   
   // Implementation of the ActionListener interface
   public void actionPerformed(ActionEvent e) 
   {                 
      // Only size events from the object currently shown resize the canvas.
      if (e.getSource() == getWMF2Object()) 
      {         
         if (e.getActionCommand() == "sizeLoaded") 
            changeSize();
      }
   }        

   protected void changeSize()
   {
      Dimension dim = getWMFSize();
      // Preferred size is the display size times the zoom, truncated. For example, 500x500 at zoom
      // 1.2 gives 600x600. Revalidating lets the enclosing scroll pane pick up the new size before
      // the redraw.
      setPreferredSize(new Dimension((int)(dim.width*zoom),(int)(dim.height*zoom)));
      revalidate();                       
      redraw();
   }  
      
   // Create a buffer the same size of this canvas.
   public void createBuffer()
   {
      if (buffer != null)
      {
         buffer.flush();
      }
      try
      {
         // The first try makes a buffer as large as the whole canvas. If that runs out of memory,
         // only the visible view area is buffered and smallbuffer is set. drawWMF and
         // paintComponent then offset by viewarea. With no view area, the error is passed on.
         buffer = GraphicsEnvironment.getLocalGraphicsEnvironment().
                     getDefaultScreenDevice().getDefaultConfiguration().
                     createCompatibleImage(getWidth(), getHeight());               
         smallbuffer = false;      
      }
      catch (OutOfMemoryError error)
      {             
         if (viewarea != null)
         {
            buffer = GraphicsEnvironment.getLocalGraphicsEnvironment().
                        getDefaultScreenDevice().getDefaultConfiguration().
                        createCompatibleImage(viewarea.width, viewarea.height);
            smallbuffer = true;                      
         }        
         else throw error;
      }
      // Fill the background of the buffer.
      Graphics g =  buffer.createGraphics();
      g.fillRect(0, 0, buffer.getWidth(), buffer.getHeight());
      g.dispose();
   } /* createBuffer */        
     
   // Method override for JComponent 
   public JToolTip createToolTip() 
   {
      multiLineToolTip = new JMultiLineToolTip(applet);            
      return multiLineToolTip;      
   } /* createToolTip */   
   
   // Disable double buffering for the given component and
   // return its previous setting.
   private boolean disableDoubleBuffering(Component c) 
   {
      if (!(c instanceof JComponent)) 
      {
         return false;
      }
      JComponent jc = (JComponent) c;      
      boolean wasDoubleBuffered = jc.isDoubleBuffered();
      jc.setDoubleBuffered(false);      
      return wasDoubleBuffered;
   } /* disableDoubleBuffering */
 
      
   // Draw the metafile with the given graphics and GDI state...
   public void drawWMF(Graphics2D g2d, 
                       GDI2State gds,
                       boolean zoomView)
   {
      g2d.setColor(getBackground());
      if (smallbuffer && viewarea != null)
      {
         // With a small buffer, the viewport origin is moved by minus the view area's corner so
         // that corner lands at buffer (0,0). For example, viewarea at (300,200) gives origin
         // (-300,-200).
         gds.setViewportOrg(-1*viewarea.x,-1*viewarea.y);
      }
      Dimension dim = getWMFSize(); 
      // GDI zoom scales the viewport extent, so the GDI mapping does the scaling. Graphics2D zoom
      // keeps the unscaled extent and scales the graphics transform instead. For example, 400x300
      // at zoom 1.5 gives extent 600x450 in GDI mode, or 400x300 plus scale(1.5,1.5).
      if (zoommode == GDI_ZOOM)
      { 
         // GDI zoom mode
         gds.setViewportExt((int)(dim.width*zoom),(int)(dim.height*zoom));
      }
      else
      {  
         // Graphics2D zoom mode   
         gds.setViewportExt(dim.width,dim.height);  
         g2d.scale(zoom,zoom);
      }
      dim = getWMFOrgSize();
         
      // The window extent is always the original size. The viewport/window ratio therefore
      // stretches the image to the display size chosen by the size mode.
      gds.setWindowExt(dim.width,dim.height);
      file.drawWMF(g2d,gds,this,100000000,zoomView);
   }
   
   // Draw the metafile into the given image...
   public void drawWMF(BufferedImage bi)
   { 
      if (file != null)
      {     
         // Create graphics2D object...       
         Graphics2D g2d = bi.createGraphics();
         // Nothing is drawn when no file is loaded. Otherwise the image is cleared first, so old
         // content does not show through.
         g2d.fillRect(0, 0, bi.getWidth(), bi.getHeight());
         // Create GDI2State object..
         GDI2State gds = new GDI2State(Toolkit.getDefaultToolkit().getScreenResolution());
         gds.setViewportOrg(0,0);
         // Draw at canvas size...
         drawWMF(g2d,gds,true);
         g2d.dispose();
      }     
   }
   
   // Implementation of the WMF2DrawListener interface   
   public void drawingFinished()
   {
      repaint();      
   } /* drawingFinished */
   
   // Get the WMF2Object holding the WMF/BMP data
   public WMF2Object getWMF2Object() 
   {
      return file;
   } /* getWMF2Object */
   
   //  Background color is used for drawing the four outer edges of the
   //  image with the transparent bit set.
   public Color getWMFBackground()
   {
      return getBackground(); 
   } /* getWMFBackground */
   
   // Get the original size of the metafile...
   public Dimension getWMFOrgSize()
   {
      // Falls back to the user size when no file is set or the file reports no size.
      Dimension dim = wmfusersize;
      if (file != null)
      {
         Toolkit kit = Toolkit.getDefaultToolkit();
         Rectangle rect = file.getWMFSize(kit.getScreenResolution());
         if (rect != null)
         {
            dim = new Dimension(rect.width,rect.height);
         }
      }
      return dim;
   } /* getWMFOrgSize */ 
   
   // Get the display size of the metafile...
   public Dimension getWMFSize()
   {
      Dimension dim;
      // Any mode other than original or window size, including WMF_USER_SIZE, uses the user size.
      switch(wmfsizemode)
      {
         case WMF_ORG_SIZE:
            dim = getWMFOrgSize();
         break;
         case WMF_WINDOW_SIZE:
            dim = wmfwindowsize;
         break;
         default:
            dim = wmfusersize;
      } 
      return dim;
   } /* getWMFSize */ 
     
   // Get the size setting of the metafile...
   public int getWMFSizeMode()
   {
      return wmfsizemode;
   } /* getWMFSizeMode */
   
   // Get the user size of the metafile...
   public Dimension getWMFUserSize()
   {
      return wmfusersize;
   } /* getWMFUserSize */
   
   // Get the window size of the metafile...
   public Dimension getWMFWindowSize()
   {
      return wmfwindowsize;
   } /* getWMFWindowSize */
   
   // Get the zoom factor used to scale the metafile...
   public double getWMFZoom()
   {
      return zoom;
   } /* getWMFZoom */  
   
   // Get the zoom mode used to scale the metafile...
   public int getWMFZoomMode()
   {
      return zoommode;
   } /* getWMFZoomMode */   
   
   // Implementation of the WMF2DrawListener interface   
   public void hasDrawn()
   {
      repaint();      
   } /* hasDrawn */ 
      
   // Check whether the current thread is no longer the drawing thread..
   public boolean isDrawingInterrupted()
   {
      // Each start() or stop() replaces drawThread, so any older drawing thread sees itself as
      // interrupted here and can quit. The field is volatile so that the drawing thread sees the
      // change.
      return Thread.currentThread() != drawThread;
   } /* isDrawingInterrupted */
    
   // Get the isotropic mode...
   public boolean isWMFIsotropicMode()
   {
      return isotropic;
   } /* isWMFIsotropicMode */
   
   // Load the bitmap from the passed 
   // InputStream object and set it to the
   // WMFComponent component...
   public void loadBMP(InputStream is)
   { 
      setWMF2Object(new BMP2Object(is));  
   } /* loadBMP */
   
   
   // Load the metafile from the passed
   // InputStream object and set it to the
   // WMFComponent component...
   public void loadWMF(InputStream is)
   { 
      setWMF2Object(new WMF2Object(is));              
   } /* loadWMF */
   
   //-----------------------------------------//
   //              Mouse maneuver             //
   //-----------------------------------------//
   public void mouseClicked(MouseEvent me)
   {
      if(window) 
      {  
         applet.imageMap.isSection = true;
         applet.imageMap.optSec = false;
         g2d = (Graphics2D)getGraphics();
         // Erases the outline that paintComponent drew, using the same divisors. window only
         // becomes true in paintComponent after originRect, viewport, factor and nfw are set, so
         // they are filled when this runs.
         g2d.clearRect((int)(originRect.x/nfw), (int)(originRect.y/factor), 
                       (int)(originRect.width/nfw), (int)(originRect.height/factor));
         g2d.dispose();
         Point viewPos = viewport.getViewPosition();
         int x = viewPos.x;
         int y = viewPos.y;         
         int width = originRect.width;  
         int height = originRect.height; 
         Rectangle R1 = viewport.getViewRect();          
         int clientWidth = R1.width;
         int clientHeight = R1.height;         
         // A plain click zooms the main panel in by 1.2, and a meta-down click zooms it out. The
         // view position is moved so that the view centre stays about where it was. For example,
         // x=100 and client width 500 give (100+250)*1.2-250 = 170 when zooming in.
         if(!me.isMetaDown())
         {
            newZoom = applet.panel.getWMFZoom();
            newZoom *= 1.2;
            viewPos.setLocation((int)(x*1.2+clientWidth*.1),(int)(y*1.2+clientHeight*.1));
         }
         else
         {
            newZoom = applet.panel.getWMFZoom();
            newZoom /= 1.2;
            viewPos.setLocation((int)(x/1.2-clientWidth*.1),(int)(y/1.2-clientHeight*.1));
         }         
         applet.panel.setWMFZoom(newZoom);
         // These flags are set when the new zoom passes the last or first entry of the panel's
         // zoom table.
         if(newZoom > applet.panel.zoom[applet.panel.zoom.length-1])
            applet.imageMap.toInDisable = true;
         else if(newZoom < applet.panel.zoom[0])
            applet.imageMap.toOutDisable = true;
         viewport.setViewPosition(viewPos);
         this.repaint();         
      }
      else if(applet != null)
      	 applet.imageMap.mouseClicked(me); 								
         
   }
   public void mouseDragged(MouseEvent me)
   {
      if (window) 
      {  
         g2d = (Graphics2D)getGraphics();
         g2d.clearRect((int)(originRect.x/nfw), (int)(originRect.y/factor), 
                       (int)(originRect.width/nfw), (int)(originRect.height/factor));
         g2d.dispose();
         rectX = me.getX();
         rectY = me.getY();
         // Overview coordinates are multiplied by nfw/factor to get main view coordinates, minus
         // half the view size, which centres the main view on the mouse. For example, nfw 4, x 50
         // and view width 400 give 200-200 = 0.
         applet.panel.wmfpane.getHorizontalScrollBar().setValue((int)(rectX*nfw)-originRect.width/2);
         applet.panel.wmfpane.getVerticalScrollBar().setValue((int)(rectY*factor)-originRect.height/2);
         repaint();        
      }       
      else if(applet != null)
      	 applet.imageMap.mouseDragged(me); 
   }
   public void mouseEntered(MouseEvent me){}
   public void mouseExited(MouseEvent me)
   {
      if(applet != null)
      	 applet.imageMap.mouseExited(me); 	 	  	       
   }       
   public void mouseMoved(MouseEvent me)
   {
      if(applet != null)
      	 applet.imageMap.mouseMoved(me); 
   }
   public void mousePressed(MouseEvent me)
   {
      if(window)
      {
         startX = me.getX();
         startY = me.getY(); 
      }
      else if(applet != null)
      	 applet.imageMap.mousePressed(me); 
  
   }
   public void mouseReleased(MouseEvent me)
   {
      if(applet != null)
      	 applet.imageMap.mouseReleased(me); 									
   }

   
   // Repaint the canvas from the off-screen buffer on receiving
   // a paint event. This paint method is called from the swing
   // repaint thread and is separated from the 
   // thread that draws the metafile into the buffer.
   // In window size mode the visible view area is outlined.
   public void paintComponent(Graphics g)
   {
      super.paintComponent(g);            
      Graphics2D g2d = (Graphics2D)g;
      if (buffer !=null)
      {        
         if (smallbuffer && viewarea != null) 
         {
            // A small buffer covers only the view area, so it is painted at that area's corner.
            g2d.drawImage(buffer,viewarea.x,viewarea.y,this);
         }
         else
         {
            g2d.drawImage(buffer,0,0,this);
         }
         if(wmfsizemode == WMF_WINDOW_SIZE)
         {
            if(applet.imageMap != null)
            {
               window = true;
               viewport = applet.panel.wmfpane.getViewport();
               originRect = viewport.getViewRect();      
               Dimension dg = new Dimension(getWMFSize());
               originRectSize = new Dimension(getWMFOrgSize());              
               double zoom = applet.panel.getWMFZoom();               
               // factor and nfw are the ratios, per axis, between main-view pixels and overview
               // pixels. For example, original height 1000, zoom 2 and display height 250 give
               // factor 8, so a main view at y=800 is outlined at y=100.
               factor = originRectSize.height*zoom/dg.height;
               nfw = originRectSize.width*zoom/dg.width;   
               drawRect = new Rectangle((int)(originRect.x/nfw),
                                      (int)(originRect.y/factor),
                                      (int)(originRect.width/nfw),
                                      (int)(originRect.height/factor));               
               g2d.draw(drawRect);  
            }              
         }             
      }    
   }        
  
   // Start a new thread for drawing the metafile...  
   public void redraw()
   {
      // Does nothing until a file is loaded.
      if(file != null)     
         start();             
   } /* redraw */    
   
   // Set double buffering for the given component.
   private void restoreDoubleBuffering(Component c, boolean wasDoubleBuffered) 
   {
      if (c instanceof JComponent) 
      {
      ((JComponent) c).setDoubleBuffered(wasDoubleBuffered);
      }
   } /* restoreDoubleBuffering */    
               
   // The thread for drawing the metafile or bitmap file to the off - screen image...
   public void run()
   { 
      // Without a buffer nothing is drawn, but the repaint still happens.
      if(buffer != null)
      {
	     drawWMF(buffer);	  
      }
      repaint();
          
   }  /* run */ 
   
   // Set the size of this panel...
   public void setSize(Dimension dim)
   { 
      // The running drawing is stopped before the buffer is replaced. A new drawing thread then
      // fills the new buffer at the new size.
      stop(); 
      super.setSize(dim);
      createBuffer();
      redraw();           
   } /* setSize */
   
   // Set the view rectangle area
   public void setViewArea(Rectangle rect)
   {   
      Rectangle oldarea = viewarea;   
      viewarea = rect;
      if (smallbuffer)
      {
         if (oldarea.width != rect.width || oldarea.height != rect.height)
         {      
            createBuffer();
         }
         redraw();   
      }
   }
   
   // Set the WMF2Object object holding the WMF or BMP data
   public void setWMF2Object(WMF2Object file) 
   {
      // Detaching from the previous object stops its events from resizing this canvas. The new
      // object must not be null, because a listener is added to it.
      if (this.file != null)
      {
         this.file.removeActionListener(this);
      }
      this.file = file;
      file.addActionListener(this);
      changeSize();
   } /* setWMF2Object */
   
    
   // Set the background color.
   public void setWMFBackground(Color color)
   {
      setBackground(color); 
      redraw();
   } /* setWMFBackground */  
   
   // Set the isotropic mode
   public void setWMFIsotropicMode(boolean isotropic)
   {
      this.isotropic = isotropic;
      redraw(); 
   } /* setWMFIsotropicMode */ 
   
   // Set the size mode of the metafile...   
   public void setWMFSizeMode(int sizemode)
   {
      wmfsizemode = sizemode;
      changeSize();
   } /* setWMFSizeMode */
   
   // Set the user size of the metafile rectangle...
   public void setWMFUserSize(Dimension dim)
   {
      wmfusersize = dim;
      changeSize();
   } /* setWMFUserSize */
   
   // Set the window size of the metafile rectangle...
   public void setWMFWindowSize(Dimension dim)
   {
      wmfwindowsize = dim;
      changeSize();
   } /* setWMFWindowSize */
   
   // Set the zoom factor of the metafile...
   public void setWMFZoom(double scale)
   {
      zoom = scale;
      changeSize();
   } /* setWMFZoom */
   
   // Zoom mode of the metafile...
   public void setWMFZoomMode(int zmode)
   {
      zoommode = zmode;
      redraw();
   } /* setWMFZoomMode */  
   
   // Start a new thread for drawing the metafile...
   protected void start()
   {
      // Stopping first keeps at most one drawing thread current.
      stop();    
      // Create a new thread that will call the run method of this class...
      drawThread = new Thread(this);
      drawThread.start();
   } /* start */ 
   
   // Stop the current thread for drawing the metafile...
   protected void stop()
   {
      if (drawThread != null)
      { 
         try
         {
            // get the current drawThread instance for interrupt method
            Thread oldthread = this.drawThread;
            // Clearing the field marks the running drawing as interrupted
            this.drawThread = null;     
            // Interrupt the old drawing thread...                                         
	         oldthread.interrupt();              
	      }
	      catch (Exception e)
	      {
	      }
         repaint();
      }
   } /* stop */
   
   public void repaintOverview()
   {
  	  // Does nothing while the applet has no image map.
  	  if(applet.imageMap != null)
  	     applet.imageMap.repaintOverview();
   }
   
   //  Paint the component without clearing it first.
   public void update(Graphics g)
   {
      // Skips the usual clearing, because paintComponent repaints the whole buffer anyway.
      paintComponent(g);
   }
  
} /* class WMF2Canvas */
