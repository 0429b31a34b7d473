/*
 * Holds a popup menu with one menu item and one submenu, and passes the item's actions and the
 * popup's mouse events straight on to m_parent.imageMap, which does all the handling. The popup's
 * visibility callbacks are registered but do nothing. m_parent.imageMap must be set before the
 * first event arrives.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

public class ModelPopupMenu extends JPanel implements PopupMenuListener, MouseListener, ActionListener
{
	public ModelTestFile m_parent;	// reference to the main class
	public JPopupMenu m_pMenu;		// right click menu
	public JMenuItem  item;			// MenuItem
	public JMenu  menu;				// Menu


	/* CONSTRUCTOR AREA */
	public ModelPopupMenu(ModelTestFile parentFromInstance)
	{
		this.m_parent = parentFromInstance;
		this.m_pMenu = new JPopupMenu();
		this.item = new JMenuItem();
		this.menu = new JMenu();
		// Only item is wired to actionPerformed here; menu gets no listener.
		this.item.addActionListener(this);
		this.m_pMenu.addPopupMenuListener( this ) ;
		// Catches mouse events over the popup itself, not over the component it was opened on.
		this.m_pMenu.addMouseListener( this ) ;
	}

	/* DRIVER AREA */
	public void actionPerformed(ActionEvent e)
	{
		m_parent.imageMap.actionPerformed(e);
	}

	public void mouseClicked(MouseEvent e)
	{
		m_parent.imageMap.mouseClicked(e);
	}

	public void mouseEntered(MouseEvent e){
		m_parent.imageMap.mouseEntered(e);
	}

	public void mouseExited(MouseEvent e)
	{
		m_parent.imageMap.mouseExited(e);
	}

	public void mousePressed(MouseEvent e)
	{
		m_parent.imageMap.mousePressed(e);
	}

	public void mouseReleased(MouseEvent e)
	{
		m_parent.imageMap.mouseReleased(e);
	}

	/**
	 * Intentionally empty, so showing, hiding or cancelling the popup triggers nothing here.
	 */
	public void popupMenuCanceled(PopupMenuEvent e)
	{
	}

	public void popupMenuWillBecomeInvisible(PopupMenuEvent e)
	{
	}

	public void popupMenuWillBecomeVisible(PopupMenuEvent e)
	{
	}
}
