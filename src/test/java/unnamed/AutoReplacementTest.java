package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import javax.swing.JDialog;
import javax.swing.JMenuItem;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class AutoReplacementTest {

  @Test
  void defaultShortcutsAreDistinctAndARenamedShortcutIsKeptInTheRegistry(@TempDir Path home) throws Exception {
    System.setProperty("user.home", home.toString());
    ReplacementRegistry reg = ReplacementRegistry.getInstance();
    assertTrue(reg.hasEntry("sysop"));
    assertNull(AutoReplaceDialog.findCollision(AutoReplaceDialog.keysOf(reg.entries.values())));
    assertEquals("sysopx collides with sysop", AutoReplaceDialog.findCollision(List.of("sysop", "sysopx")));
    ReplacementEntry e = reg.newEntry();
    ReplacementTableModel m = new ReplacementTableModel(null);
    int row = m.entries.indexOf(e);
    m.setValueAt("zqxw", row, 0);
    m.setValueAt("3", row, 2);
    assertFalse(reg.hasEntry("?-?-?-?"));
    assertSame(e, reg.getEntry("zqxw"));
    assertEquals(3, e.rewind);
    reg.save();
    reg.entries.clear();
    reg.restore(FileUtils.loadVector(home.resolve(".tide_global/tide_autoreplacements.vec").toFile()));
    assertEquals(3, reg.getEntry("zqxw").rewind);
    reg.entries.remove("zqxw");
  }

  /** Options > Autoreplacements...: an entry added in the dialog is written when it closes, for the next start. */
  @Test
  void entriesOfTheDialogAreWrittenWhenItCloses(@TempDir Path home) throws Exception {
    System.setProperty("user.home", home.toString());
    JMenuItem menuItem = ReplacementRegistry.getInstance().createMenuItem();
    FutureTask<Object> shown = ModalDialogs.open(() -> { menuItem.doClick(); return null; });
    JDialog d = ModalDialogs.waitFor("AutoReplace management");
    ModalDialogs.onEdt(() -> { ModalDialogs.button(d, "Add").doClick(); d.dispose(); });
    shown.get(20, TimeUnit.SECONDS);
    List saved = (List) FileUtils.loadVector(home.resolve(".tide_global/tide_autoreplacements.vec").toFile()).get(1);
    assertEquals(ReplacementRegistry.getInstance().entries.size(), saved.size());
    ReplacementRegistry.getInstance().entries.remove("?-?-?-?");
  }
}
