package PelmeVan;

import PelmeVan.Gdi.WMF2Object;

import java.awt.Color;
import java.awt.Dimension;
import java.io.InputStream;

/**
 * A component that shows metafile or bitmap data, with size and zoom settings.
 */
public interface WMF2Component
{   
   /**
    * Size modes: the file's own size, a user-given size, or a window size.
    */
   public static final int WMF_ORG_SIZE = 0;
   public static final int WMF_USER_SIZE = 1;
   public static final int WMF_WINDOW_SIZE = 2;
   /**
    * Zoom modes: GDI_ZOOM scales the GDI viewport extent, while GRAPHICS2D_ZOOM scales the
    * Graphics2D transform.
    */
   public static final int GDI_ZOOM = 0;
   public static final int GRAPHICS2D_ZOOM = 1;   

   // Get the WMF2Object holding the metafile data
   public WMF2Object getWMF2Object();
   
   //  Background color is used for drawing the four outer edges of the
   //  image with the transparent bit set.
   public Color getWMFBackground();
   
   // Get the size setting of the metafile...
   public int getWMFSizeMode();
   
   // Get the user size of the metafile...
   public Dimension getWMFUserSize();
   
   // Get the window size of the metafile...
   public Dimension getWMFWindowSize();
   
   // Get the zoom factor
   public double getWMFZoom();
   
   // Get the zoom mode of the metafile...
   public int getWMFZoomMode();
   
   // Get the isotropic mode...
   public boolean isWMFIsotropicMode();
   
   // Load the bitmap from the passed 
   // InputStream object...
   public void loadBMP(InputStream is); 
   
   // Load the graphics from the passed 
   // InputStream object and set it to the
   // WMFComponent...
   public void loadWMF(InputStream is);  
   
   // Set the WMF2Object holding the metafile data
   public void setWMF2Object(WMF2Object wmfobj);
   
   // Set the background color.
   public void setWMFBackground(Color color);
     
   // Set the size of the metafile rectangle...
   public void setWMFUserSize(Dimension dim);
   
   // Set the size of the metafile window...   
   public void setWMFWindowSize(Dimension dim);
   
   // Set the zoom factor
   public void setWMFZoom(double scale);
   
   // Set the isotropic mode...
   public void setWMFIsotropicMode(boolean isotropic);
    
   // Set the size mode of the metafile...
   public void setWMFSizeMode(int sizemode);
   
   // Set the zoom mode of the metafile...
   public void setWMFZoomMode(int zmode);
     
} /* class WMF2Component */
