package PelmeVan.jp;

import java.awt.Rectangle;

import javax.swing.JTable;
import javax.swing.table.TableModel;

// Table whose combined cells are drawn across their span.
public class MultiSpanCellTable
    extends JTable {
  public MultiSpanCellTable(TableModel model) {
    super(model);
    setUI(new MultiSpanCellTableUI());
  }

  // whole area of the combined cell that holds (row, column)
  public Rectangle getCellRect(int row, int column, boolean includeSpacing) {
    // JTable also asks for rows/columns outside the table
    if (row < 0 || column < 0 || row >= getRowCount() ||
        column >= getColumnCount()) {
      return super.getCellRect(row, column, includeSpacing);
    }
    CellSpan cellAtt = (CellSpan) ( (AttributiveCellTableModel) getModel()).
        getCellAttribute();
    if (!cellAtt.isVisible(row, column)) {
      int[] back = cellAtt.getSpan(row, column);
      row += back[0];
      column += back[1];
    }
    int[] span = cellAtt.getSpan(row, column);
    Rectangle rect = super.getCellRect(row, column, includeSpacing);
    return rect.union(super.getCellRect(row + span[0] - 1,
                                        column + span[1] - 1, includeSpacing));
  }
}
