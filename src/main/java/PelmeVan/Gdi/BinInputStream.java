package PelmeVan.Gdi;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * InputStream, der Binärdaten in größeren Datentypen einliest. Erbt von
 * {@link BufferedInputStream}.
 *
 */

public class BinInputStream extends BufferedInputStream {

  /**
   * Boolean für das Little Endian Format.
   */

  public boolean littleEndian = true;

  /**
   * Wurde das Ende des Streams erreicht?
   */

  public boolean eof = false;

  /**
   * Zähler der gelesenen Bytes; wird pro gelesenem Byte um eins verringert.
   */

  public int length = 0;

  /**
   * Konstruktor.
   * @param in InputStream von dem eingelesen wird.
   */

  public BinInputStream(InputStream in){
    super(in);
  }

  /**
   * Liest ein einzelnes Byte.
   * @return Byte
   */

  public int readByte() throws IOException{
    int value = read();
    if (value == -1){
      eof = true;
    }else{
      // Only bytes actually read are counted. At end of stream the counter is left unchanged and
      // -1 is returned.
      length--;
    }
    return value;
  }

  /**
   * Antwortet einen Integerwert aus 4 Bytes.
   */

  public int readInt() throws IOException{
    long byte1 = read();
    if (byte1 == -1){
      eof = true;
      return Integer.MAX_VALUE;
    }
    length--;
    long byte2 = read();
    if (byte2 == -1){
      eof = true;
      return Integer.MAX_VALUE;
    }
    length--;
    long byte3 = read();
    if (byte3 == -1){
      eof = true;
      return Integer.MAX_VALUE;
    }
    length--;
    long byte4 = read();
    if (byte4 == -1){
      eof = true;
      return Integer.MAX_VALUE;
    }
    length--;
    // long keeps the arithmetic from overflowing. The int cast keeps the low 32 bits, so values of
    // 2^31 or more come out negative. Little endian, bytes 01 02 00 00 give 513.
    long value;
    if (littleEndian){
      value = (byte4 * 256 + byte3) * 256 + byte2;
      value = value * 256 + byte1;
    }else{
      value = byte4 + 256 * (byte3 + 256 * (byte2 + 256 * byte1));
    }
    return (int)value;
  }

  /**
   * Antwortet mit einem vorzeichenbehafteten "ShortInt" aus 2 Bytes.
   */

  public int readShortInt() throws IOException{
    int value;
    value = readWord();
    if (eof){
      return value;
    }
    if (value >= 0x8000){
      value = value - 0x10000;
    }
    return value;
  }

  /**
   * Antwortet mit einem WORD aus 2 Bytes.
   */

  public int readWord() throws IOException{
    int byte1 = read();
    if (byte1 == -1){
      eof = true;
      return -1;
    }
    length--;
    int byte2 = read();
    if (byte2 == -1){
      eof = true;
      return -1;
    }
    length--;
    int value;
    if (littleEndian){
      value = byte2 * 256 + byte1;
    }else{
      value = byte2 + 256 * byte1;
    }
    return value;
  }
}
