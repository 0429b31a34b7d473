package unnamed;

final class JImageMapClosure
    extends Thread {

  public void run() {
    try {
      Thread.sleep(100);
    }
    catch (Exception ex) {}

    if (handler.frame.owner.frame != null) {
      if (!handler.frame.owner.m_parent.panel.wmfpane.wmfcanvas.exit) {
        handler.frame.owner.frame.toFront();
        handler.frame.owner.m_parent.panel.wmfpane.wmfcanvas.exit = true;
      }
      else {
        handler.frame.owner.frame.toBack();
      }
    }
  }

  JImageMapClosure(JImageMap.MyFrame.WindowEventHandler windoweventhandler) {
  	handler = windoweventhandler;
  }

  private final JImageMap.MyFrame.WindowEventHandler handler;
}
