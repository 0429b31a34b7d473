package PelmeVan.jp;

import java.awt.Color;

// Background colour of each cell of a table.
public interface ColoredCell {
  void setBackground(Color color, int row, int column);

  Color getBackground(int row, int column);
}
