package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Font;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JTable;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The font browser opened by the table cell editor of a font value: Cancel keeps the font, OK takes the selected one. */
class FontBrowserTest {

  @Test
  void fontCellOpensTheBrowserAndTakesTheSelectedFont(@TempDir File home) throws Exception {
    System.setProperty("user.home", home.getPath());
    CompositeCellEditor editor = new CompositeCellEditor();
    Font initial = new Font("Dialog", Font.BOLD, 14);
    JButton[] button = new JButton[1];
    ModalDialogs.onEdt(() -> button[0] = (JButton) editor.getTableCellEditorComponent(new JTable(1, 1), initial, false, 0, 0));

    ModalDialogs.open(() -> { button[0].doClick(); return null; });
    JDialog browser = ModalDialogs.waitFor("Choose a font");
    ModalDialogs.onEdt(() -> ModalDialogs.button(browser, "Cancel").doClick());
    ModalDialogs.onEdt(() -> { });
    assertSame(initial, editor.getCellEditorValue());

    ModalDialogs.open(() -> { button[0].doClick(); return null; });
    JDialog again = ModalDialogs.waitFor("Choose a font");
    FontChooser2 chooser = ModalDialogs.find(again.getContentPane(), FontChooser2.class);
    for (int i = 0; i < 200 && !chooser.loaded; i++) Thread.sleep(100);
    String[] name = new String[1];
    ModalDialogs.onEdt(() -> {
      int row = chooser.table.getRowCount() - 1;
      chooser.table.setRowSelectionInterval(row, row);
      name[0] = chooser.entries.get(chooser.sorter.toModelRow(row)).name;
      ModalDialogs.button(again, "Ok").doClick();
    });
    ModalDialogs.onEdt(() -> { });
    Font chosen = (Font) editor.getCellEditorValue();
    assertEquals(name[0], chosen.getName());
    assertEquals(Font.BOLD, chosen.getStyle());
    assertEquals(14, chosen.getSize());
  }
}
