/*
 * Checks the span bookkeeping that MultiSpanCellTable and its UI rely on. A 3 x 2 model shares its
 * attributes with a spanning table and with a plain JTable, whose single-cell rectangles give the
 * expected geometry. combine makes the first cell cover the area and gives the other cells
 * negative offsets back to it, so getCellRect returns the whole area for any of them. The last
 * test paints with a clip over rows 20 to 29 and records which rows get rendered.
 */
package PelmeVan.jp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.util.Arrays;
import java.util.Set;
import java.util.TreeSet;

import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

import org.junit.Test;

// Span rules the multi-span painting rests on.
public class CellSpanTest {
  private AttributiveCellTableModel model = new AttributiveCellTableModel(
      new Object[3][2], new Object[] {"a", "b"});
  private CellSpan span = (CellSpan) model.getCellAttribute();
  private MultiSpanCellTable table = new MultiSpanCellTable(model);
  // same sizes, no spans: the rectangles of the single cells
  private JTable plain = new JTable(model);

  /**
   * Expected area of a span: the union of the plain table's rectangles for its two corner cells.
   */
  private Rectangle union(int row0, int col0, int row1, int col1) {
    return plain.getCellRect(row0, col0, true).union(
        plain.getCellRect(row1, col1, true));
  }

  @Test
  public void combineMakesFirstCellCoverTheOthers() {
    // Rows 1 and 2 by columns 0 and 1: the covering cell (1,0) holds {2,2}, and (2,1) holds
    // {-1,-1}, which leads back to row 1, column 0.
    span.combine(new int[] {1, 2}, new int[] {0, 1});

    assertArrayEquals(new int[] {2, 2}, span.getSpan(1, 0));
    assertArrayEquals(new int[] {0, -1}, span.getSpan(1, 1));
    assertArrayEquals(new int[] {-1, 0}, span.getSpan(2, 0));
    assertArrayEquals(new int[] {-1, -1}, span.getSpan(2, 1));
    assertTrue(span.isVisible(1, 0));
    assertFalse(span.isVisible(1, 1));
    assertFalse(span.isVisible(2, 0));
    assertFalse(span.isVisible(2, 1));
    assertTrue(span.isVisible(0, 1));
  }

  @Test
  public void headingSpanCoversBothColumns() {
    span.setSpan(new int[] {1, 2}, 1, 0);

    assertTrue(span.isVisible(1, 0));
    assertEquals(union(1, 0, 1, 1), table.getCellRect(1, 0, true));
  }

  @Test
  public void combinedAndHiddenCellRectIsWholeArea() {
    span.combine(new int[] {1, 2}, new int[] {0, 1});

    assertEquals(union(1, 0, 2, 1), table.getCellRect(1, 0, true));
    // The hidden cell follows its offsets to (1,0) and gets the same union as the covering cell.
    assertEquals(union(1, 0, 2, 1), table.getCellRect(2, 1, true));
    assertEquals(plain.getCellRect(0, 1, true), table.getCellRect(0, 1, true));
  }

  @Test
  public void paintsEveryRowInTheLowerPartOfTheClip() {
    final Set<Integer> painted = new TreeSet<>();
    MultiSpanCellTable rows = new MultiSpanCellTable(
        new AttributiveCellTableModel(new Object[30][2], new Object[] {"a", "b"})) {
      // Called once per rendered cell, so the set collects every row the UI paints.
      public Component prepareRenderer(TableCellRenderer r, int row, int column) {
        painted.add(row);
        return super.prepareRenderer(r, row, column);
      }
    };
    rows.setSize(rows.getPreferredSize());
    Graphics g = new BufferedImage(rows.getWidth(), rows.getHeight(),
                                   BufferedImage.TYPE_INT_RGB).createGraphics();
    // rows 20 to 29, with the default row margin of one pixel
    g.setClip(rows.getCellRect(20, 0, true).union(rows.getCellRect(29, 1, true)));
    rows.getUI().paint(g, rows);

    // The set must equal these rows exactly: no row outside the clip is painted and none inside it
    // is skipped.
    assertEquals(new TreeSet<>(Arrays.asList(20, 21, 22, 23, 24, 25, 26, 27, 28, 29)), painted);
  }
}
