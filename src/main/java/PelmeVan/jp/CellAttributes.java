/*
 * Keeps span, font and background for every cell in arrays sized once by the constructor, so a row
 * or column outside those bounds throws ArrayIndexOutOfBoundsException. combine turns a block into
 * one covering cell plus hidden cells that point back to it.
 */
package PelmeVan.jp;

import java.awt.Color;
import java.awt.Font;

// Span, font and background of every cell of a table.
public class CellAttributes
    implements CellSpan, CellFont, ColoredCell {
  private int[][][] spans;
  private Font[][] fonts;
  private Color[][] backgrounds;

  public CellAttributes(int rows, int columns) {
    spans = new int[rows][columns][];
    fonts = new Font[rows][columns];
    backgrounds = new Color[rows][columns];
    // every cell starts as a plain visible cell
    for (int r = 0; r < rows; r++) {
      for (int c = 0; c < columns; c++) {
        spans[r][c] = new int[] {1, 1};
      }
    }
  }

  public boolean isVisible(int row, int column) {
    return spans[row][column][0] > 0 && spans[row][column][1] > 0;
  }

  public int[] getSpan(int row, int column) {
    return spans[row][column];
  }

  public void setSpan(int[] span, int row, int column) {
    spans[row][column] = span;
  }

  public void combine(int[] rows, int[] columns) {
    int top = rows[0];
    int left = columns[0];
    for (int i = 0; i < rows.length; i++) {
      for (int j = 0; j < columns.length; j++) {
        spans[rows[i]][columns[j]] =
            new int[] {top - rows[i], left - columns[j]};
      }
    }
    // Must come after the loop, which also wrote {0, 0} into the top-left cell. For rows {2, 3}
    // and columns {4, 5}, cell (3, 5) gets {-1, -1}, (2, 5) gets {0, -1}, and (2, 4) ends as {2,
    // 2}.
    spans[top][left] = new int[] {rows.length, columns.length};
  }

  public void setFont(Font font, int row, int column) {
    fonts[row][column] = font;
  }

  public Font getFont(int row, int column) {
    return fonts[row][column];
  }

  public void setBackground(Color color, int row, int column) {
    backgrounds[row][column] = color;
  }

  public Color getBackground(int row, int column) {
    return backgrounds[row][column];
  }
}
