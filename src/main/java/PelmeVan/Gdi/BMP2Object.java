package PelmeVan.Gdi;

import java.io.InputStream;

/**
 * Bitmap-Klasse, die Bitmaps im gleichen GDI-Viewer-Fenster darstellt, der für WMF-Bilder benutzt wird.
 *
 */

public class BMP2Object extends WMF2Object {

  /**
   * Konstruktor. Übergibt den InputStream dem WMF2Object-Konstruktor.
   */

  public BMP2Object(InputStream in){
    super(in);
  }

  /**
   * Kreiert ein BMP2Loader-Objekt für das Laden des Bildes.
   */

  protected void loadWMF(int recnum, boolean server){
    // Loading is flagged before the loader exists. The loader is not kept, and recnum and server
    // are ignored.
    setLoading(true);
    new BMP2Loader(this, this.in);
  }
}
