package unnamed;

final class JImageMap$1
    extends Thread {

  public void run() {
    try {
      Thread.sleep(100);
    }
    catch (Exception ex) {}

    if (handler.myFrame.imageMap.frame != null) {
      if (!handler.myFrame.imageMap.m_parent.panel.wmfpane.wmfcanvas.exit) {
        handler.myFrame.imageMap.frame.toFront();
        handler.myFrame.imageMap.m_parent.panel.wmfpane.wmfcanvas.exit = true;
      }
      else {
        handler.myFrame.imageMap.frame.toBack();
      }
    }
  }

  JImageMap$1(JImageMap.MyFrame.WindowEventHandler windoweventhandler) {
  	handler = windoweventhandler;
  }

  private final JImageMap.MyFrame.WindowEventHandler handler;
}
