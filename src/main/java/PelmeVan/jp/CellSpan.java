package PelmeVan.jp;

// Span of the cells of a table.
// A covering cell holds {rows, columns} it covers; a hidden cell holds the
// non-positive offsets back to its covering cell.
public interface CellSpan {
  boolean isVisible(int row, int column);

  int[] getSpan(int row, int column);

  void setSpan(int[] span, int row, int column);

  // first row/column becomes the covering cell, the others are hidden
  void combine(int[] rows, int[] columns);
}
