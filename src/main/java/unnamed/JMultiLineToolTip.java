/*
 * Builds a tooltip that shows a two-column MultiSpanCellTable made from the strings in
 * applet.imageMap.v, read in order as left and right cell texts. Each row is sorted by its blank
 * cells. A row whose right text alone is " " becomes a bold heading spanning both columns. A row
 * whose two texts are both " " is merged into the group begun by the last row that was neither
 * kind. Fonts and backgrounds are set per cell, and the column widths come from measuring each
 * line of text. The table and its size then go to updateUI, which installs a MultiLineToolTipUI.
 * The source vector is set to null once it has been read.
 */
package unnamed;

import PelmeVan.jp.AttributiveCellRenderer;
import PelmeVan.jp.AttributiveCellTableModel;
import PelmeVan.jp.CellFont;
import PelmeVan.jp.CellSpan;
import PelmeVan.jp.ColoredCell;
import PelmeVan.jp.MultiSpanCellTable;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.GraphicsEnvironment;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.JTextArea;
import javax.swing.JToolTip;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class JMultiLineToolTip
    extends JToolTip {
  /**
   * Stays null when the applet had no data, because the table is built only in the data branch.
   */
  public MultiSpanCellTable table;
  private ModelTestFile applet;
  private int rgb;
  /**
   * The two header values given to the model, which fix the table at two columns.
   */
  private Object[] columnname = {
      "egal", "egal"};

  private JTextArea[][] rowname; //wo speichere ich die Werte derTabellezeilen

  private Vector vec; //temporaer: Werte fuer die Tabelle

  private int height;
  private int width;
  /**
   * columns and fixedwidth are kept so that at most one is non-zero; each setter clears the other.
   */
  protected int columns = 0;
  protected int fixedwidth = 0;

  //Konstruktor
  public JMultiLineToolTip(ModelTestFile m) {
    applet = m;
    rgb = applet.qtcolor; //QTColor

    vec = new Vector(); //temporaerer vector
    //Objekt mit den eigentlichen Werten
    if (applet.imageMap.v != null) {

      vec = applet.imageMap.v;

      vec.trimToSize(); //Kapazitaet auf Groesse beschraenken

      // Values pair up two to a row, so an odd count drops the last value; 7 values give 3 rows.
      int rows = vec.size(); //Anzahl der Eintraege

      int numOfRows4Table = rows / 2; //Anzahl der Tabellen-Zeilen

      String value[] = new String[rows];
      vec.copyInto(value);

      rowname = new JTextArea[numOfRows4Table][2];

      int i = 0;
      int j = 0;

      Vector textPos = new Vector();
      Vector newvec = new Vector();
      Vector newvec4vec = new Vector();

      while (i < numOfRows4Table) {
        JTextArea currLine = new JTextArea(value[j]);
        rowname[i][0] = currLine; //Beschreiben der Zeilen-Eintrage
        j++;

        currLine = new JTextArea(value[j]);
        rowname[i][1] = currLine; //Beschreiben der Zeilen-Eintrage
        j++;

        // The blanks are compared by reference with the literal " ".
        if ( (value[j - 1] == " ") && (value[j - 2] != " ")) {
          textPos.add(new Integer(i));
        }
        else if ( (value[j - 1] == " ") && (value[j - 2] == " ")) {
          // Adds the row to the most recent group; a blank row that comes before any other kind of
          // row is added to a vector that was never stored, so it is merged with nothing.
          newvec.addElement(new Integer(i));
        }
        else {
          // A row with content starts a new group, which is stored at once so that the blank rows
          // after it can join it.
          newvec = new Vector();
          newvec.addElement(new Integer(i));
          newvec.trimToSize();
          newvec4vec.addElement(newvec);
        }
        i++;
      }

      newvec4vec.trimToSize();
      int size = newvec4vec.size();

      // Clears the shared vector, so a later tooltip finds no data unless the vector is filled
      // again.
      applet.imageMap.v = null;

      // The span set on heading rows: 1 row by 2 columns.
      int[] span = {
          1, 2};

      AttributiveCellTableModel dtm = new AttributiveCellTableModel(rowname,
          columnname);

      //Einzellige 2*2-Zellen  verbinden
      CellSpan cellAtt = (CellSpan) dtm.getCellAttribute();

      //verbinden der 1zeiliegen Zellen
      Vector temp = new Vector();
      // Groups of size 1 are left alone; larger groups have their rows combined once in column 0
      // (nstart) and once in column 1 (sp).
      for (int u = 0; u < size; u++) {
        temp = (Vector) newvec4vec.elementAt(u);
        int a = temp.size();
        int[] newrows = new int[a];
        int[] nstart = new int[1];
        int[] sp = new int[1];
        sp[0] = 1;

        if (a == 1) {
          nstart[0] = ( ( (Integer) temp.get(0)).intValue());
        }
        else if (a > 1) {
          for (int q = 0; q < a; q++) {
            newrows[q] = ( ( (Integer) temp.get(q)).intValue());
          } //for

          cellAtt.combine(newrows, nstart);
          cellAtt.combine(newrows, sp);

        } //else
      } //for

      CellFont cattr = (CellFont) dtm.getCellAttribute();
      //Farben der Zellen
      ColoredCell colattr = (ColoredCell) dtm.getCellAttribute();

      textPos.trimToSize();
      int length = textPos.size();
      int res1 = 0;
      int res2 = 0;
      int a;
      GraphicsEnvironment ge = GraphicsEnvironment.getLocalGraphicsEnvironment();
      Font fonts[] = ge.getAllFonts();
      Font ttf = new Font("SansSerif", Font.PLAIN, 11);
      Font ttstf = new Font("SansSerif", Font.ITALIC, 12);
      Font bftf = new Font("SansSerif", Font.BOLD, 12);
      Color color1 = new Color(rgb);

      // Every row starts with an italic 12 pt left cell and a plain 11 pt right cell, both with
      // the qtcolor background.
      for (a = 0; a < numOfRows4Table; a++) {
        cattr.setFont(ttstf, a, 0); // FONT-ATTRIBUT
        cattr.setFont(ttf, a, 1); //SCHRIFTART

        colattr.setBackground(color1, a, 0); //FARBE
        colattr.setBackground(color1, a, 1); //FARBE
      }

      // Heading rows are then given a bold left cell, and their left cell spans both columns.
      for (a = 0; a < length; a++) {
        //Schriftart.
        int pos = ( (Integer) textPos.get(a)).intValue();
        cattr.setFont(bftf, pos, 0); // FONT-ATTRIBUT
        cattr.setFont(ttf, pos, 1); //SCHRIFTART

        //Farbe
        colattr.setBackground(color1, pos, 0); //FARBE
        colattr.setBackground(color1, pos, 1); //FARBE

        //Zellen verbinden.
        cellAtt.setSpan(span, pos, 0);

      } //for

      int a0 = 0;
      int a1 = 0;

      //Spaltenbreiten bestimmen

      for (a = 0; a < numOfRows4Table; a++) {
        FontMetrics fmetric0 = getFontMetrics(cattr.getFont(a, 0));
        String s = new String(value[a * 2]);
        StringTokenizer t = new StringTokenizer(s, "\n");
        while (t.hasMoreTokens()) {
          res1 = fmetric0.stringWidth(t.nextToken());
          a0 = Math.max(res1, a0);
        } //while

        FontMetrics fmetric1 = getFontMetrics(cattr.getFont(a, 1));
        s = new String(value[a * 2 + 1]);
        t = new StringTokenizer(s, "\n");
        while (t.hasMoreTokens()) {
          res2 = fmetric1.stringWidth(t.nextToken());
          a1 = Math.max(res2, a1);
        } //while
      } //for

      // Padding is added after the widest line is found; a widest left line of 80 px gives a0 =
      // 85.
      a0 += 5;
      a1 += 10;

      int width = a0 + a1;

      table = new MultiSpanCellTable(dtm);
      table.setRowHeight(15);

      // After the loops a equals the row count, so for 4 rows the height is 15 × 5 − (10 − 4) − 5
      // = 64.
      height = table.getRowHeight() * (a + 1);
      height = height - (10 - a) - 5;

      TableColumnModel cmTest = table.getColumnModel();
      TableColumn column1 = cmTest.getColumn(0);
      TableColumn column2 = cmTest.getColumn(1);

      column1.setWidth(a0);
      column2.setWidth(a1);

      table.setDefaultRenderer(Object.class, new AttributiveCellRenderer());

      updateUI(table, height, width);

    } //if
    else {
      // With no data, no table is built and no UI is installed.
      vec = null;
      columnname = null;
      rowname = null;
    } //else

  }

  public int getColumns() {
    return columns;
  }

  public int getFixedWidth() {
    return fixedwidth;
  }

  /**
   * Selecting a column count clears any fixed width.
   */
  public void setColumns(int c) {
    columns = c;
    fixedwidth = 0;
  }

  /**
   * Selecting a fixed width clears any column count.
   */
  public void setFixedWidth(int c) {
    fixedwidth = c;
    columns = 0;
  }

  /**
   * Replaces this tooltip's UI with one built from the given table and size.
   */
  public void updateUI(MultiSpanCellTable componentTable, int height,
                       int width) {
    // Without an applet, the current UI is kept.
    if (applet == null) {
      return;
    }
    // ToolTip UI setzen
    this.setUI(MultiLineToolTipUI.createUI(this, componentTable, height, width));
  }

}
