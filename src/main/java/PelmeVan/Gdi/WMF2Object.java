package PelmeVan.Gdi;

import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.InputStream;
import java.util.Vector;

/**
 * Ein geladenes Bild (Metadatei): seine Befehle und seine Größe. Das Laden
 * beginnt sofort im Konstruktor in einem eigenen Thread.
 */

public class WMF2Object {

  /**
   * Der Stream, aus dem geladen wird.
   */

  protected BinInputStream in;

  private final Vector commands = new Vector();
  private final Vector listeners = new Vector();
  private boolean loading;
  private Rectangle bounds;
  private int unitsPerInch;

  public WMF2Object(InputStream in) {
    this.in = new BinInputStream(in);
    loadWMF(1, false);
  }

  /**
   * Startet den Loader; wird von {@link BMP2Object} überschrieben.
   */

  protected void loadWMF(int recnum, boolean server) {
    setLoading(true);
    new WMF2Loader(this, in);
  }

  // Was die Loader aufrufen

  public synchronized void setLoading(boolean loading) {
    this.loading = loading;
    notifyAll();
  }

  public synchronized void addCommand(GDI2Command command) {
    commands.addElement(command);
    notifyAll();
  }

  /**
   * Meldungen und Fortschritt liest niemand; sie werden verworfen.
   */

  public void addInfo(String text) {
  }

  public void addError(String text) {
  }

  public void addList(String text) {
  }

  public void hasLoaded(int loaded, int size) {
  }

  public void loadFinished(boolean failed) {
    setLoading(false);
  }

  // Größe

  /**
   * Setzt die Größe in logischen Einheiten und meldet sie den Listenern mit
   * dem Befehl "sizeLoaded".
   */

  public void setWMFSize(Rectangle bounds, int unitsPerInch) {
    synchronized (this) {
      this.bounds = bounds;
      this.unitsPerInch = unitsPerInch;
    }
    ActionEvent event = new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "sizeLoaded");
    Vector targets = (Vector)listeners.clone();
    for (int i = 0; i < targets.size(); i++) {
      ((ActionListener)targets.elementAt(i)).actionPerformed(event);
    }
  }

  /**
   * Die Größe in Bildschirmpixeln bei dieser Auflösung, null solange unbekannt.
   */

  public synchronized Rectangle getWMFSize(int screenDpi) {
    if (bounds == null) {
      return null;
    }
    return new Rectangle(bounds.x * screenDpi / unitsPerInch, bounds.y * screenDpi / unitsPerInch,
                         bounds.width * screenDpi / unitsPerInch,
                         bounds.height * screenDpi / unitsPerInch);
  }

  public void addActionListener(ActionListener listener) {
    listeners.addElement(listener);
  }

  public void removeActionListener(ActionListener listener) {
    listeners.removeElement(listener);
  }

  // Zeichnen

  /**
   * Spielt die Befehle der Reihe nach ab und wartet, solange der Loader noch
   * läuft, auf weitere. Meldet alle n Befehle hasDrawn() und am Ende
   * drawingFinished(). Beim Zeichnen in die Ansicht (zoomView) endet es, sobald
   * ein neueres Zeichnen es ersetzt hat.
   */

  public void drawWMF(Graphics2D g, GDI2State state, WMF2DrawListener l, int n, boolean zoomView) {
    int i = 0;
    while (true) {
      GDI2Command command;
      synchronized (this) {
        while (i >= commands.size() && loading) {
          try {
            wait();
          } catch (InterruptedException e) {
            if (zoomView && l.isDrawingInterrupted()) {
              return;
            }
          }
        }
        if (i >= commands.size()) {
          break;
        }
        command = (GDI2Command)commands.elementAt(i);
      }
      if (zoomView && l.isDrawingInterrupted()) {
        return;
      }
      command.paint(g, state);
      i++;
      if (i % n == 0) {
        l.hasDrawn();
      }
    }
    l.drawingFinished();
  }
}
