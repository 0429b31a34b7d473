package PelmeVan.Gdi;

/**
 * Wird von {@link GDI2Bitmap} über den Fortschritt des Ladens benachrichtigt.
 */

interface GDI2BitmapLoadListener {

  public void hasLoadedHeader();

  public void hasLoadedLine(int line);

  public void loadingFinished();
}
