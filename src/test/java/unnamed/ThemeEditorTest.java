package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.nio.file.Path;
import javax.swing.JColorChooser;
import javax.swing.JDialog;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.plaf.ColorUIResource;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ThemeEditorTest {

  @Test
  void editedColorIsAppliedStoredAndResetRestoresIt(@TempDir Path home) throws Exception {
    System.setProperty("user.home", home.toString());
    ThemeManager tm = ThemeManager.getInstance();
    Color before = tm.getKeywordColor();
    ThemeEditorDialog[] d = new ThemeEditorDialog[1];
    SwingUtilities.invokeAndWait(() -> d[0] = new ThemeEditorDialog(null, tm.getCurrentTheme(), Settings.getGlobalProperties(), false));
    try {
      ThemeTableModel m = d[0].themeModel;
      int row = -1;
      for (int i = 0; i < m.getRowCount(); i++) if ("tIDE Keywords".equals(m.getValueAt(i, 0))) row = i;
      assertTrue(row >= 0);
      final int r = row;
      SwingUtilities.invokeAndWait(() -> m.setValueAt(new ColorUIResource(1, 2, 3), r, 1));
      SwingUtilities.invokeAndWait(() -> { });
      assertEquals(new Color(1, 2, 3), tm.getKeywordColor());
      assertArrayEquals(new int[] {1, 2, 3}, Settings.getGlobalProperties().getIntArray("Theme:tIDE Keywords", null));
      SwingUtilities.invokeAndWait(() -> new ResetThemeListener(d[0], tm.getCurrentTheme()).actionPerformed(null));
      assertEquals(tm.getCurrentTheme().getDefaultValues().get("tIDE Keywords"), tm.getKeywordColor());
      assertNotEquals(new Color(1, 2, 3), m.getValueAt(r, 1));
    } finally {
      SwingUtilities.invokeAndWait(() -> d[0].dispose());
    }
  }

  /** Under Nimbus, after a reset the Value column keeps its colour swatches and a colour cell editor its "++ Names" tab. */
  @Test
  void resetKeepsTheSwatchesAndTheNamesTab(@TempDir Path home) throws Exception {
    System.setProperty("user.home", home.toString());
    SwingUtilities.invokeAndWait(SwingUtils::installNimbus);
    ThemeEditorDialog[] d = new ThemeEditorDialog[1];
    SwingUtilities.invokeAndWait(() -> d[0] = new ThemeEditorDialog(null, ThemeManager.getInstance().getCurrentTheme(), Settings.getGlobalProperties(), false));
    try {
      SwingUtilities.invokeAndWait(() -> new ResetThemeListener(d[0], ThemeManager.getInstance().getCurrentTheme()).actionPerformed(null));
      JTable table = ModalDialogs.find(d[0], JTable.class);
      assertTrue(table.getDefaultRenderer(Object.class) instanceof ValueCellRenderer, "" + table.getDefaultRenderer(Object.class));
      JColorChooser chooser = ((CompositeCellEditor) table.getDefaultEditor(Object.class)).colorEditor.chooser;
      assertEquals("++ Names", chooser.getChooserPanels()[chooser.getChooserPanels().length - 1].getDisplayName());
    } finally {
      SwingUtilities.invokeAndWait(() -> d[0].dispose());
    }
  }

  /** A colour cell edited by a click and the chooser's OK: the theme is applied after the click, which ends without an exception. */
  @Test
  void colourCellClickEndsWithoutAnException(@TempDir Path home) throws Exception {
    System.setProperty("user.home", home.toString());
    ThemeEditorDialog[] d = new ThemeEditorDialog[1];
    SwingUtilities.invokeAndWait(() -> { d[0] = new ThemeEditorDialog(null, ThemeManager.getInstance().getCurrentTheme(), Settings.getGlobalProperties(), false); d[0].setVisible(true); });
    try {
      JTable table = ModalDialogs.find(d[0], JTable.class);
      int row = 0;
      while (!(table.getValueAt(row, 1) instanceof Color)) row++;
      java.awt.Rectangle cell = table.getCellRect(row, 1, true);
      java.util.concurrent.FutureTask<Object> click = ModalDialogs.open(() -> {
        for (int id : new int[] {MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED})
          table.dispatchEvent(new MouseEvent(table, id, System.currentTimeMillis(), InputEvent.BUTTON1_DOWN_MASK, cell.x + 2, cell.y + 2, 1, false, MouseEvent.BUTTON1));
        return null;
      });
      JDialog chooser = ModalDialogs.waitFor("Pick a Color");
      SwingUtilities.invokeAndWait(() -> ModalDialogs.button(chooser, "OK").doClick());
      click.get(20, java.util.concurrent.TimeUnit.SECONDS);
    } finally {
      SwingUtilities.invokeAndWait(() -> d[0].dispose());
    }
  }
}
