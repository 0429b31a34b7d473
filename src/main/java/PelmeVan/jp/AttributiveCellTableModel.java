package PelmeVan.jp;

import javax.swing.table.DefaultTableModel;

// Table model that keeps span, font and colour of its cells.
public class AttributiveCellTableModel
    extends DefaultTableModel {
  private CellAttributes cellAttribute;

  public AttributiveCellTableModel(Object[][] data, Object[] columnNames) {
    super(data, columnNames);
    cellAttribute = new CellAttributes(getRowCount(), getColumnCount());
  }

  public CellAttributes getCellAttribute() {
    return cellAttribute;
  }
}
