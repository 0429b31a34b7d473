package PelmeVan.jp;

import java.awt.Font;

// Font of each cell of a table.
public interface CellFont {
  void setFont(Font font, int row, int column);

  Font getFont(int row, int column);
}
