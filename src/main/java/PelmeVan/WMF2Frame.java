/*
 * Shows a WMF2Panel in the centre of a top-level window, built with no applet and the frame's
 * locale, and hands it out through a public field and a getter.
 */
package PelmeVan;

import java.awt.BorderLayout;
import java.awt.Container;
import java.util.Locale;

import javax.swing.JFrame;
import javax.swing.JMenuItem;

public class WMF2Frame extends JFrame 
{
   protected Locale locale;
   public	WMF2Panel wmfpanel;
   private JMenuItem mUserSizeDialog;     
                 
   public WMF2Frame(String title)
   {
      // Falls back to the platform's default locale.
      this(title, Locale.getDefault());
   }
   
   public WMF2Frame(String title, Locale locale)
   {
      super(title);
      this.locale = locale;
      Container c = getContentPane();  
      // The locale picks the wmf2panel resource bundle that the panel loads. With a null applet,
      // the panel copies no zoom ratios or zoom index.
      wmfpanel = new WMF2Panel(null,true,true,locale);
      c.add(wmfpanel, BorderLayout.CENTER);              
   }     
   
   public WMF2Panel getWMF2Panel()
   {
      return wmfpanel;
   } 
   
} /* class WMF2Frame */
