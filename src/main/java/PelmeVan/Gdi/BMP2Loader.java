package PelmeVan.Gdi;

import java.awt.Rectangle;
import java.awt.Toolkit;
import java.io.IOException;

/**
 * Lädt eine einzelne Bitmap.
 *
 */

public class BMP2Loader extends WMF2Loader implements Runnable,
    GDI2BitmapLoadListener {

  /**
   * Größe der Bitmap.
   */

  int loadsize = 0;

  /**
   * Konstruktor.
   * @param file Objekt, welches geladen wird
   * @param in InputStream, von dem geladen wird
   */

  public BMP2Loader(BMP2Object file, BinInputStream in){
    super(file, in);
    errors = false;
    info = false;
  }

// Für das GDI2BitmapLoadListener-Interface

public void hasLoadedHeader(){
  // length counts down from zero, so its negation is the number of bytes read since readHeader
  // reset it.
  file.hasLoaded(-this.in.length, loadsize);
}



public void hasLoadedLine(int line){
  file.hasLoaded(-this.in.length, loadsize);
}

public void loadingFinished(){
  file.hasLoaded(-this.in.length, loadsize);
}

  /**
   * Liest die Datei von Dateianfang bis -ende.
   * @return Funktioniert das Einlesen ohne Fehler?
   */

  protected boolean readBody(){
    boolean decoded = true;
    try{
      GDI2Bitmap bitmap = new GDI2Bitmap(this.in, this);
      file.hasLoaded( -this.in.length, loadsize);
      // An unsupported bitmap still returns true, with no commands added. The error is recorded
      // only when errors is set.
      if (bitmap.isLoaded()){
        bitmap.setDependOnColor(false);
        file.setWMFSize(new Rectangle(0,0,bitmap.getWidth(),bitmap.getHeight()),
                        Toolkit.getDefaultToolkit().getScreenResolution());
        if (info){
          file.addInfo("Width: " + bitmap.getWidth());
          file.addInfo("Height: " + bitmap.getHeight());
        }
        // Window origin and extent equal the bitmap size, so one logical unit is one pixel. The
        // blit copies the whole bitmap onto a rectangle of the same size.
        file.addCommand(new GDI2SetWindowOrg(0,0));
        file.addCommand(new GDI2SetWindowExt(bitmap.getWidth(), bitmap.getHeight()));
        file.addCommand(new GDI2StretchBlt(0,0, bitmap.getWidth(), bitmap.getHeight(),
                                       0,0, bitmap.getWidth(), bitmap.getHeight(), 0xCC0020,bitmap));
      }else{
        if (errors) {
          file.addError("Bitmap format not supported");
        }
      }
    }catch (IOException e){
      decoded = false;
    }
    // The flag is cleared before notify so that a woken waiter sees loading as finished.
    file.setLoading(false);
    synchronized (file){
      file.notify();
    }
    if (info){
      file.addInfo("Parse beendet");
    }
    return decoded;
  }

  /**
   * Liest den Header der Bitmap und baut diesen auf.
   * @return Funktioniert das Einlesen ohne Fehler?
   */

  protected boolean readHeader(){
    boolean decoded = true;
    try{
      // Resets the byte counter so that progress is measured from the start of the header.
      this.in.length = 0;
      this.in.readWord();
      if (info){
        file.addInfo("BMP-Header");
      }
      // The header is read as 2 + 4 + 4 + 4 = 14 bytes. Only the second field is kept, as
      // loadsize.
      loadsize = this.in.readInt();
      this.in.readInt();
      this.in.readInt();
      file.hasLoaded( -this.in.length, loadsize);
  } catch (IOException e){
    decoded = false;
  }
  return decoded;
}}
