package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import javax.swing.JFileChooser;
import javax.swing.SwingUtilities;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class FileListEditorTest {

  @Test
  void keepsDistinctPathsWarnsAboutMissingOnesAndMergesIntoSettings(@TempDir Path dir) throws Exception {
    System.setProperty("user.home", dir.toString());
    File a = dir.toFile(), b = dir.resolve("b").toFile(), gone = dir.resolve("gone").toFile();
    b.mkdir();
    Object[] r = new Object[5];
    SwingUtilities.invokeAndWait(() -> {
      FileListEditor e = new FileListEditor("Libs", JFileChooser.DIRECTORIES_ONLY, new ArrayList());
      e.setPaths(new ArrayList(List.of(a, b, a)));
      r[0] = e.getPaths();
      r[1] = e.warningLabel.isVisible();
      e.appendPath(gone.getPath());
      r[2] = e.warningLabel.getToolTipText();
      JdkSettings set = new JdkSettings();
      set.setFileList("libs", new ArrayList(List.of(gone, b)));
      e.setPaths(new ArrayList(List.of(a)));
      e.mergePaths(set, "libs");
      r[3] = set.getFileList("libs", "", false);
    });
    assertEquals(List.of(a, b), r[0]);
    assertEquals(false, r[1]);
    assertTrue(("" + r[2]).contains("gone"), "" + r[2]);
    assertEquals(List.of(b, a), r[3]);
  }

  @Test
  void opensTheJarExplorerFromTheTablePopup(@TempDir Path dir) throws Exception {
    System.setProperty("user.home", dir.toString());
    File jar = dir.resolve("lib.jar").toFile();
    try (java.util.zip.ZipOutputStream z = new java.util.zip.ZipOutputStream(new java.io.FileOutputStream(jar))) {
      z.putNextEntry(new java.util.zip.ZipEntry("p/A.class"));
      z.write(new byte[] {1, 2});
    }
    javax.swing.JFrame[] frame = new javax.swing.JFrame[1];
    SwingUtilities.invokeAndWait(() -> {
      FileListEditor editor = new FileListEditor("libs", JFileChooser.FILES_ONLY, new java.util.Vector<File>(List.of(jar)));
      FileListTableModel model = new FileListTableModel(editor, editor.getPaths());
      javax.swing.JTable table = new javax.swing.JTable(model);
      frame[0] = new javax.swing.JFrame();
      frame[0].add(editor, java.awt.BorderLayout.NORTH);
      frame[0].add(table);
      frame[0].setSize(400, 300);
      frame[0].setVisible(true);
      table.setRowSelectionInterval(0, 0);
      editor.showContextMenu(new java.awt.event.MouseEvent(table, 0, 0, 0, 5, 5, 1, true), table, model);
      javax.swing.JPopupMenu menu = ModalDialogs.find(frame[0].getLayeredPane(), javax.swing.JPopupMenu.class);
      for (java.awt.Component c : menu.getComponents())
        if (c instanceof javax.swing.JMenuItem && "Jar Explorer".equals(((javax.swing.JMenuItem) c).getText()))
          SwingUtilities.invokeLater(((javax.swing.JMenuItem) c)::doClick);
    });
    // without a project JDK the explorer asks for javap; without one it leaves the class versions out
    javax.swing.JDialog javap = ModalDialogs.waitFor("Choose the javap executable tool");
    SwingUtilities.invokeAndWait(javap::dispose);
    javax.swing.JDialog explorer = ModalDialogs.waitFor("Jarex [" + jar + "]");
    SwingUtilities.invokeAndWait(() -> {
      explorer.dispose();
      frame[0].dispose();
    });
  }
}
