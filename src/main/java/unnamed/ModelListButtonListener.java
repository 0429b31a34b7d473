/*
 * Handles the dialog's buttons by matching the action command against button labels looked up in
 * thread.owner.resource. OK reads the link at the list's selected index, turns it into a URL with
 * GetCorrectURLString, closes the list window, and has the applet context show the URL in the mt
 * target. A malformed URL instead shows a status message and clears the owner's selection. Cancel
 * closes the window and clears both selections and tempExtLinkString. All of this state is reached
 * through the thread passed to the constructor.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.MalformedURLException;
import java.net.URL;

// OK and Cancel of the model link list dialog
final class ModelListButtonListener
    implements ActionListener {

  public void actionPerformed(ActionEvent event) {
    if (event.getActionCommand().equals(thread.owner.resource.
        getString("OKButton.BTN"))) {
      int index = thread.list.getSelectedIndex();
      String link = thread.list.m_SelectedItem.GetMapMLink(index).GetLink();
      // A null link makes OK do nothing, and the window stays open.
      if (link != null) {
        try {
          String urlString = thread.owner.GetCorrectURLString(link);
          URL url = new URL(urlString);
          // The window is hidden only after the URL parses, so on a malformed URL it stays
          // visible.
          thread.list.win.setVisible(false);
          thread.list.win = null;
          thread.owner.m_parent.getAppletContext().showDocument(url,
              thread.owner.m_parent.mt);
        }
        catch (MalformedURLException e) {
          thread.owner.m_parent.showStatus(thread.owner.resource.
                                              getString("StatusNoFoundURL.STR"));
          // Only the owner's selection is cleared here, and the list's own selection is kept.
          thread.owner.m_SelectedItem = null;
        }
      }
    }
    else if (event.getActionCommand().equals(thread.owner.resource.
        getString("CancelButton.BTN"))) {
    	thread.list.win.setVisible(false);
        thread.list.win = null;
        thread.list.m_SelectedItem = null;
        thread.owner.tempExtLinkString = null;
        thread.owner.m_SelectedItem = null;
    }
  }

  /**
   * All state this listener reads and clears belongs to the given thread and the objects it points
   * to.
   */
  ModelListButtonListener(JImageMap.MyThread thread) {
  	this.thread = thread;
  }

  private final JImageMap.MyThread thread;
}
