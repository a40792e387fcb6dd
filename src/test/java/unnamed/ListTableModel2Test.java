package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.EventQueue;
import java.io.File;
import java.util.List;
import javax.swing.JTable;
import org.junit.jupiter.api.Test;

class ListTableModel2Test {

  @Test
  void selectsTheRowsShownThroughTheSorterAndRemovesThemOnTheEventThread() throws Exception {
    ListTableModel2 model = new ListTableModel2(3);
    ProjectEntry b = new ProjectEntry("bravo.p", new File("/b")), a = new ProjectEntry("alpha.p", new File("/a"));
    ProjectEntry c = new ProjectEntry("charlie.p", new File("/c"));
    model.addRowsOnEdt(b, a, c);
    EventQueue.invokeAndWait(() -> { });
    assertEquals(3, model.getRowCount());
    assertEquals("bravo", model.getValueAt(0, 0));

    RowMapper sorter = new RowMapper(model, 0, true);
    JTable table = new JTable(sorter);
    sorter.bindTable(table);
    EventQueue.invokeAndWait(() -> table.setRowSelectionInterval(0, 1));
    assertEquals(List.of(a, b), model.getSelectedItems(table, sorter));

    model.removeRowsOnEdt(List.of(a, c));
    EventQueue.invokeAndWait(() -> { });
    assertEquals(List.of(b), model.getRows());
    assertEquals("", model.getValueAt(5, 0));
  }
}
