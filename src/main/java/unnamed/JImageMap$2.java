package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.MalformedURLException;
import java.net.URL;

final class JImageMap$2
    implements ActionListener {

  public void actionPerformed(ActionEvent actionevent) {
    if (actionevent.getActionCommand().equals(thread.imageMap.resource.
        getString("OKButton.BTN"))) {
      int i = thread.list.getSelectedIndex();
      String s = new String(thread.list.m_SelectedItem.GetMapMLink(i).GetLink());
      if (s != null) {
        try {
          String s1 = thread.imageMap.GetCorrectURLString(s);
          URL url = new URL(s1);
          thread.list.win.setVisible(false);
          thread.list.win = null;
          thread.imageMap.m_parent.getAppletContext().showDocument(url,
              thread.imageMap.m_parent.mt);
        }
        catch (MalformedURLException malformedurlexception) {
          thread.imageMap.m_parent.showStatus(thread.imageMap.resource.
                                              getString("StatusNoFoundURL.STR"));
          thread.imageMap.m_SelectedItem = null;
          System.exit(1);
        }
      }
    }
    else if (actionevent.getActionCommand().equals(thread.imageMap.resource.
        getString("CancelButton.BTN"))) {
    	thread.list.win.setVisible(false);
        thread.list.win = null;
        thread.list.m_SelectedItem = null;
        thread.imageMap.tempExtLinkString = null;
        thread.imageMap.m_SelectedItem = null;
    }
  }

  JImageMap$2(JImageMap.MyThread mythread) {
  	thread = mythread;
  }

  private final JImageMap.MyThread thread;
}
