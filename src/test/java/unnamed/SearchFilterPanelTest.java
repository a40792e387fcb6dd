package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Component;
import java.awt.Container;
import java.nio.file.Path;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SearchFilterPanelTest {

  static <T> T find(Container c, Class<T> type) {
    for (Component k : c.getComponents()) {
      if (type.isInstance(k)) return type.cast(k);
      if (k instanceof Container) {
        T t = find((Container) k, type);
        if (t != null) return t;
      }
    }
    return null;
  }

  @Test
  void filtersTheTableBySimpleAndAdvancedTerms(@TempDir Path home) throws Exception {
    System.setProperty("user.home", home.toString());
    ThemeEditorDialog[] d = new ThemeEditorDialog[1];
    int[] rows = new int[4];
    SwingUtilities.invokeAndWait(() -> {
      d[0] = new ThemeEditorDialog(null, ThemeManager.getInstance().getCurrentTheme(), Settings.getGlobalProperties(), false);
      SearchFilterPanel bar = find(d[0].getContentPane(), SearchFilterPanel.class);
      JTable table = find(d[0].getContentPane(), JTable.class);
      bar.setSearchText("tide keyw", "");
      rows[0] = table.getRowCount();
      bar.setAdvanced(true);
      bar.operatorBox.setSelectedIndex(1);
      bar.setSearchText("tIDE Keywords", "tIDE Comments");
      rows[1] = table.getRowCount();
      bar.operatorBox.setSelectedIndex(0);
      bar.setSearchText("tIDE", "Comments");
      rows[2] = table.getRowCount();
      bar.setSearchText("", "");
      rows[3] = table.getRowCount();
      d[0].dispose();
    });
    assertEquals(1, rows[0]);
    assertEquals(2, rows[1]);
    assertEquals(1, rows[2]);
    assertTrue(rows[3] > 10);
  }
}
