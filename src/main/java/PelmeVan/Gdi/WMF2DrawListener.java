package PelmeVan.Gdi;

/**
 * Wird von {@link WMF2Object#drawWMF} beim Zeichnen benachrichtigt.
 */

public interface WMF2DrawListener {

  /**
   * Ein weiterer Block von Befehlen wurde gezeichnet.
   */

  public void hasDrawn();

  /**
   * Alle Befehle wurden gezeichnet.
   */

  public void drawingFinished();

  /**
   * Soll das Zeichnen abgebrochen werden (ein neueres Zeichnen hat es ersetzt)?
   */

  public boolean isDrawingInterrupted();
}
