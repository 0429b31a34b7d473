/*
 * Paints a table whose model carries cell span attributes, so that merged cells are drawn as one.
 * paint narrows the clip to the total column width, walks the rows from the one under the top of
 * the clip, and hands each row that meets the clip to paintRow. paintRow sends a cell hidden by a
 * span to the cell its span offsets point to, and passes it to paintCell. paintCell draws the grid
 * border, then either places the editor or stamps the renderer. The table model must be an
 * AttributiveCellTableModel whose cell attribute is a CellSpan, or the casts in paintRow throw
 * ClassCastException.
 */
package PelmeVan.jp;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.JComponent;
import javax.swing.plaf.basic.BasicTableUI;
import javax.swing.table.TableCellRenderer;

public class MultiSpanCellTableUI
    extends BasicTableUI {
  public MultiSpanCellTableUI() {
  }

  public void paint(Graphics g, JComponent c) {
    Rectangle oldClipBounds = g.getClipBounds();
    Rectangle clipBounds = new Rectangle(oldClipBounds);
    int tableWidth = table.getColumnModel().getTotalColumnWidth();
    // Capping the clip width keeps rows from being painted to the right of the last column.
    clipBounds.width = Math.min(clipBounds.width, tableWidth);
    g.setClip(clipBounds);

    // パフォーマンスの観点から、可視範囲の行のみ描画する
    int firstIndex = table.rowAtPoint(new Point(0, clipBounds.y));
    int lastIndex = table.getRowCount() - 1;

    Rectangle rowRect = new Rectangle(0, 0,
                                      tableWidth,
                                      table.getRowHeight());
    // Every row is assumed to have the table's single row height, so the top of a row is its index
    // times that height; row 3 at height 15 starts at y 45.
    rowRect.y = firstIndex * rowRect.height;

    // Every row up to the last is visited, and only rows that meet the clip are painted.
    for (int index = firstIndex; index <= lastIndex; index++) {
      if (rowRect.intersects(clipBounds)) {
        paintRow(g, index);
      }
      rowRect.y += rowRect.height;
    }
    // The caller's clip is restored so that later painting is not cut to the table width.
    g.setClip(oldClipBounds);
  }

  /**
   * Draws the border over the full cell rect, then shrinks the rect in place by the margins before
   * drawing the content, so the caller's rectangle is changed.
   */
  private void paintCell(Graphics g, Rectangle cellRect, int row, int column) {
    int spacingHeight = table.getRowMargin();
    int spacingWidth = table.getColumnModel().getColumnMargin();

    // セル描画
    Color oldColor = g.getColor();
    g.setColor(table.getGridColor());
    // Width and height minus one keep the right and bottom border lines inside the cell.
    g.drawRect(cellRect.x, cellRect.y, cellRect.width - 1, cellRect.height - 1);
    g.setColor(oldColor);

    // Half the margin comes off each side, using integer division; a 100 px wide cell with a
    // column margin of 1 keeps x and becomes 99 wide.
    cellRect.setBounds(cellRect.x + spacingWidth / 2, cellRect.y +
                       spacingHeight / 2, cellRect.width - spacingWidth,
                       cellRect.height - spacingHeight);

    // セル内容描画
    if (table.isEditing() && table.getEditingRow() == row &&
        table.getEditingColumn() == column) {
      Component component = table.getEditorComponent();
      component.setBounds(cellRect);
      component.validate();
    }
    else {
      TableCellRenderer renderer = table.getCellRenderer(row, column);
      Component component = table.prepareRenderer(renderer, row, column);
      // The renderer must have the renderer pane as its parent before the pane can paint it.
      if (component.getParent() == null) {
        rendererPane.add(component);
      }
      // The final true asks the renderer pane to validate the component before painting it.
      rendererPane.paintComponent(g, component, table, cellRect.x, cellRect.y,
                                  cellRect.width, cellRect.height, true);
    }
  }

  /**
   * The clip is read once for the whole row, and each cell's rect includes its spacing.
   */
  private void paintRow(Graphics g, int row) {
    Rectangle oldClipBounds = g.getClipBounds();
    boolean drawn = false;
    CellSpan cellAtt = (CellSpan) ( (AttributiveCellTableModel) table.getModel()).
        getCellAttribute();

    int numColumns = table.getColumnCount();
    for (int column = 0; column < numColumns; column++) {
      Rectangle cellRect = table.getCellRect(row, column, true);
      int cellRow, cellColumn;
      // 表示セルの場合
      if (cellAtt.isVisible(row, column)) {
        cellRow = row;
        cellColumn = column;
      }
      // 結合で隠れたセルの場合
      else {
        // For a hidden cell, the two span offsets are added to its row and column, and that cell's
        // value is painted in the hidden cell's rect.
        cellRow = row + cellAtt.getSpan(row, column)[0];
        cellColumn = column +
            cellAtt.getSpan(row, column)[1];
      }
      // Columns run left to right, so once a painted cell is followed by one outside the clip, the
      // rest of the row is skipped.
      if (cellRect.intersects(oldClipBounds)) {
        drawn = true;
        paintCell(g, cellRect, cellRow, cellColumn);
      }
      else {
        if (drawn) {
          break;
        }
      }
    }
  }
}
