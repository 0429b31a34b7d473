package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.MalformedURLException;
import java.net.URL;

final class JImageMapClosure2
    implements ActionListener {

  public void actionPerformed(ActionEvent actionevent) {
    if (actionevent.getActionCommand().equals(thread.owner.resource.
        getString("OKButton.BTN"))) {
      int i = thread.list.getSelectedIndex();
      String s = thread.list.m_SelectedItem.GetMapMLink(i).GetLink();
      if (s != null) {
        try {
          String s1 = thread.owner.GetCorrectURLString(s);
          URL url = new URL(s1);
          thread.list.win.setVisible(false);
          thread.list.win = null;
          thread.owner.m_parent.getAppletContext().showDocument(url,
              thread.owner.m_parent.mt);
        }
        catch (MalformedURLException malformedurlexception) {
          thread.owner.m_parent.showStatus(thread.owner.resource.
                                              getString("StatusNoFoundURL.STR"));
          thread.owner.m_SelectedItem = null;
        }
      }
    }
    else if (actionevent.getActionCommand().equals(thread.owner.resource.
        getString("CancelButton.BTN"))) {
    	thread.list.win.setVisible(false);
        thread.list.win = null;
        thread.list.m_SelectedItem = null;
        thread.owner.tempExtLinkString = null;
        thread.owner.m_SelectedItem = null;
    }
  }

  JImageMapClosure2(JImageMap.MyThread mythread) {
  	thread = mythread;
  }

  private final JImageMap.MyThread thread;
}
