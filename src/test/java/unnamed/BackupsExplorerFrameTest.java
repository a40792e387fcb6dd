package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.EventQueue;
import java.awt.Window;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JTable;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class BackupsExplorerFrameTest {

  @TempDir Path home;

  @Test
  void findsTheRecentBackupsWhoseNameMatchesTheFilter() throws Exception {
    for (String n : new String[] {"proj_backup_1.zip", "proj_old.zip", "other.zip", "proj_notes.txt"})
      Files.writeString(home.resolve(n), n);
    try (java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(Files.newOutputStream(home.resolve("proj_backup_1.zip")))) {
      zip.putNextEntry(new java.util.zip.ZipEntry("src/Note.java"));
    }
    home.resolve("proj_old.zip").toFile().setLastModified(System.currentTimeMillis() - 40L * 86400_000L);
    String userHome = System.getProperty("user.home");
    System.setProperty("user.home", home.toString());
    BackupsExplorerFrame[] frame = new BackupsExplorerFrame[1];
    Thread t = new Thread(() -> new BackupsExplorerFrame(false, false));
    try {
      t.start();
      for (int i = 0; i < 200 && frame[0] == null; i++) {
        Thread.sleep(50);
        for (Window w : Window.getWindows())
          if (w instanceof BackupsExplorerFrame && w.getOwnedWindows().length > 0 && w.getOwnedWindows()[0].isShowing())
            frame[0] = (BackupsExplorerFrame) w;
      }
      EventQueue.invokeAndWait(() -> {
        frame[0].filterField.setText("PROJ");
        frame[0].ageComboBox.setSelectedIndex(3); // this month
        frame[0].filterField.postActionEvent();
      });
      t.join(10000);
      for (int i = 0; i < 100 && !frame[0].getTitle().endsWith("found"); i++) Thread.sleep(50);
      Thread.sleep(300);
      EventQueue.invokeAndWait(() -> { });
      assertEquals("tIDE Backups Explorer - 1 backups found", frame[0].getTitle());
      assertEquals(new File(home.toFile(), "proj_backup_1.zip"), ((BackupItem) frame[0].hits.get(0)).file);

      // popup "Search entry": the hit names its archive
      EventQueue.invokeAndWait(() -> frame[0].showHits("Note", frame[0].hits));
      javax.swing.JTable table = ModalDialogs.find(ModalDialogs.waitFor("Hits").getContentPane(), javax.swing.JTable.class);
      for (int i = 0; i < 100 && table.getRowCount() == 0; i++) Thread.sleep(50);
      assertEquals("proj_backup_1.zip", table.getValueAt(0, 1));
    } finally {
      System.setProperty("user.home", userHome);
      for (Window w : Window.getWindows()) w.dispose();
    }
  }

  /** The frame built on its own thread, once its modal search options show. */
  static BackupsExplorerFrame shown(boolean createMainFrame, boolean includeFull) throws Exception {
    new Thread(() -> new BackupsExplorerFrame(createMainFrame, includeFull)).start();
    for (int i = 0; i < 200; i++) {
      Thread.sleep(50);
      for (Window w : Window.getWindows())
        if (w instanceof BackupsExplorerFrame && w.getOwnedWindows().length > 0 && w.getOwnedWindows()[0].isShowing())
          return (BackupsExplorerFrame) w;
    }
    throw new AssertionError("no search options");
  }

  /** Opened to pick a backup to use, the frame leaves out the incremental ones. */
  @Test
  void fullBackupsModeLeavesOutTheOnlyNewestBackups() throws Exception {
    for (String n : new String[] {"proj_full.zip", "proj_onlynewest.zip"}) Files.writeString(home.resolve(n), n);
    String userHome = System.getProperty("user.home");
    System.setProperty("user.home", home.toString());
    try {
      BackupsExplorerFrame frame = shown(false, true);
      assertTrue(frame.onlyFullBackupsBox.isSelected(), "ticked in the search options");
      EventQueue.invokeAndWait(() -> ModalDialogs.button(frame.getOwnedWindows()[0], "Search").doClick());
      for (int i = 0; i < 100 && !frame.getTitle().endsWith("found"); i++) Thread.sleep(50);
      Thread.sleep(300);
      EventQueue.invokeAndWait(() -> { });
      assertEquals("tIDE Backups Explorer - 1 backups found", frame.getTitle());
    } finally {
      System.setProperty("user.home", userHome);
      for (Window w : Window.getWindows()) w.dispose();
    }
  }

  /** Cancelling the search options releases the frame, so a frame of its own start lets the program end. */
  @Test
  void cancellingTheSearchOptionsDisposesTheFrame() throws Exception {
    String userHome = System.getProperty("user.home");
    System.setProperty("user.home", home.toString());
    try {
      BackupsExplorerFrame frame = shown(true, false);
      EventQueue.invokeAndWait(() -> ModalDialogs.button(frame.getOwnedWindows()[0], "Cancel").doClick());
      for (int i = 0; i < 100 && frame.isDisplayable(); i++) Thread.sleep(50);
      assertFalse(frame.isDisplayable(), "the cancelled frame is only hidden");
    } finally {
      System.setProperty("user.home", userHome);
      for (Window w : Window.getWindows()) w.dispose();
    }
  }

  /** With no project open, the archive is read in the charsets the user picks. */
  @Test
  void aBackupIsReadInTheChosenCharsetsWithoutAProject() throws Exception {
    File zip = home.resolve("old.zip").toFile();
    try (ZipOutputStream z = new ZipOutputStream(new FileOutputStream(zip), StandardCharsets.ISO_8859_1)) {
      z.putNextEntry(new ZipEntry("src/a/Caf\u00e9.java"));
      z.write("class X {}".getBytes());
    }
    String userHome = System.getProperty("user.home");
    System.setProperty("user.home", home.toString());
    try {
      EventQueue.invokeAndWait(() -> new AppContext("test").project.setRootDir(home.toFile()));
      BackupsExplorerFrame frame = shown(false, false);
      EventQueue.invokeAndWait(() -> ModalDialogs.button(frame.getOwnedWindows()[0], "Cancel").doClick());
      for (int i = 0; i < 100 && frame.isShowing(); i++) Thread.sleep(50); // the cancel is done
      EventQueue.invokeAndWait(() -> { });
      ModalDialogs.open(() -> { frame.openBackup(zip); return null; });
      JDialog options = ModalDialogs.waitFor("Decoding options");
      EventQueue.invokeAndWait(() -> {
        FormPanel form = ModalDialogs.find(options.getContentPane(), FormPanel.class);
        for (java.awt.Component c : form.getComponents())
          if (c instanceof JComboBox) ((JComboBox) c).setSelectedItem(StandardCharsets.ISO_8859_1);
        ModalDialogs.button(options, "Ok").doClick();
      });
      JTable table = null;
      for (int i = 0; i < 200 && table == null; i++) {
        Thread.sleep(50);
        for (Window w : Window.getWindows())
          if (w instanceof JDialog && w.isShowing() && ((JDialog) w).getTitle().startsWith("Backup Restoration"))
            table = ModalDialogs.find((JDialog) w, JTable.class);
      }
      assertNotNull(table, "no restoration dialog");
      String row = "";
      for (int c = 0; c < table.getColumnCount(); c++) row += table.getValueAt(0, c) + "|";
      assertTrue(row.contains("Caf\u00e9.java"), row);
    } finally {
      System.setProperty("user.home", userHome);
      for (Window w : Window.getWindows()) if (w != AppContext.mainFrame) w.dispose();
      ModalDialogs.disposeMainWindow();
    }
  }
}
