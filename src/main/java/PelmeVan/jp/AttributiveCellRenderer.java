/*
 * Renders a cell by copying its text into this text area and styling it from the model's
 * CellAttributes. Where no font or background was set for the cell, it falls back to the table's
 * own.
 */
package PelmeVan.jp;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.table.TableCellRenderer;

// Draws each cell's lines in the cell's own font and background.
public class AttributiveCellRenderer
    extends JTextArea
    implements TableCellRenderer {
  public AttributiveCellRenderer() {
  }

  public Component getTableCellRendererComponent(JTable table, Object value,
      boolean isSelected, boolean hasFocus, int row, int column) {
    // the cells hold JTextAreas: show their text
    setText(value instanceof JTextArea ? ( (JTextArea) value).getText()
            : String.valueOf(value));
    // The cast means this renderer only works for tables whose model is an
    // AttributiveCellTableModel; any other model throws ClassCastException.
    CellAttributes cellAtt = ( (AttributiveCellTableModel) table.getModel()).
        getCellAttribute();
    Font font = cellAtt.getFont(row, column);
    Color background = cellAtt.getBackground(row, column);
    setFont(font != null ? font : table.getFont());
    setBackground(background != null ? background : table.getBackground());
    setForeground(table.getForeground());
    return this;
  }
}
