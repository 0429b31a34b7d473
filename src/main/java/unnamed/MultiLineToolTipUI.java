/*
 * Draws tooltips by painting a MultiSpanCellTable instead of text, through one shared UI delegate.
 * createUI builds that delegate on first use, sets the global ToolTipManager delays, and then
 * stores the table and the fixed size passed in. The preferred, minimum and maximum sizes all
 * report that stored size, and paint draws the table onto the tooltip through the CellRendererPane
 * added in installUI.
 */
package unnamed;

import PelmeVan.jp.MultiSpanCellTable;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;

import javax.swing.CellRendererPane;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JTextArea;
import javax.swing.JToolTip;
import javax.swing.ToolTipManager;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicToolTipUI;
import javax.swing.table.DefaultTableModel;

// This class renders multi line tool tips.
class MultiLineToolTipUI extends BasicToolTipUI {

   static MultiLineToolTipUI sharedInstance=null;
   Font smallFont;
   static JToolTip tip;
   protected CellRendererPane rendererPane;

   private static JTextArea textArea;
   private MultiSpanCellTable mt;
   private DefaultTableModel tabModel;
   private static JFrame frame;
   Object[] column;
   Object[][] row;
   private ModelTestFile model;
   int h;
   int w;

   public static ComponentUI createUI(JComponent c, MultiSpanCellTable mt, int h, int w) {

      if(sharedInstance==null) {
         sharedInstance=new MultiLineToolTipUI();
         ToolTipManager toolTipManager=ToolTipManager.sharedInstance();
         // Set once for the whole process: tooltips stay up to 80 seconds and appear after 100 ms,
         // for every component and not only those using this UI.
         toolTipManager.setDismissDelay(80000);
         toolTipManager.setInitialDelay(100);

      }
			// Runs on every call, so all tooltips that share the instance paint the most recent
			// table and size.
			sharedInstance.setTable(mt,h,w);
      return sharedInstance;
   }

   public MultiLineToolTipUI() { super(); }

   public Dimension getMaximumSize(JComponent c) {
      return getPreferredSize(c);
   }

   public Dimension getMinimumSize(JComponent c) {

      return getPreferredSize(c);
   }

   public Dimension getPreferredSize(JComponent c) {

			rendererPane.removeAll();


			Dimension d=new Dimension(w,h);
      return d;
   }

   public void installUI(JComponent c) {
      super.installUI(c);
      rendererPane = new CellRendererPane();
      c.add(rendererPane);

   }

   // paints the table through the renderer pane

   public void paint(Graphics g,JComponent c) {
      Dimension size=c.getSize();

			c.removeAll();

			// Paints the table at offset 1,1 with the stored width but the tooltip's current
			// height.
			rendererPane.paintComponent(g, mt, c, 1, 1,w, size.height, true);

   }

   public void uninstallUI(JComponent c) {
      super.uninstallUI(c);
      c.remove(rendererPane);
   }

	 private void setTable(MultiSpanCellTable mt,int h, int w) {
		  this.mt = mt;
			this.w = w;
			this.h = h;

	 }
}
