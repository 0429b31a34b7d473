package unnamed;

// 100 ms after the overview window lost the focus: brings it to the front once,
// or sends it to the back
final class OverviewRestackThread
    extends Thread {

  public void run() {
    try {
      // An interruption only shortens the wait.
      Thread.sleep(100);
    }
    catch (Exception ex) {}

    if (handler.frame.owner.frame != null) {
      // While exit is false the overview comes forward and exit is set, so the next run sends it
      // back.
      if (!handler.frame.owner.m_parent.panel.wmfpane.wmfcanvas.exit) {
        handler.frame.owner.frame.toFront();
        handler.frame.owner.m_parent.panel.wmfpane.wmfcanvas.exit = true;
      }
      else {
        handler.frame.owner.frame.toBack();
      }
    }
  }

  OverviewRestackThread(JImageMap.MyFrame.WindowEventHandler handler) {
  	this.handler = handler;
  }

  private final JImageMap.MyFrame.WindowEventHandler handler;
}
