package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Set;
import java.util.TreeSet;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.swing.JDialog;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class BackupRestoreTest {

  static JTable table(Container c) {
    for (Component k : c.getComponents()) {
      if (k instanceof JTable) return (JTable) k;
      if (k instanceof Container && table((Container) k) != null) return table((Container) k);
    }
    return null;
  }

  static void put(ZipOutputStream z, String name, long time) throws Exception {
    ZipEntry e = new ZipEntry(name);
    e.setTime(time);
    z.putNextEntry(e);
    z.write("class X {}".getBytes());
  }

  /** Opens the program with dir as the project folder; returns the former one. */
  static File useProject(Path dir) throws Exception {
    System.setProperty("user.home", dir.toString());
    SwingUtilities.invokeAndWait(() -> {
      if (AppContext.mainFrame == null) new AppContext("test");
    });
    File old = AppContext.getProject().getRootDir();
    AppContext.getProject().setRootDir(dir.toFile());
    return old;
  }

  @Test
  void classifiesArchiveEntriesAgainstTheSourceFolder(@TempDir Path dir) throws Exception {
    File old = useProject(dir);
    File same = dir.resolve("src/a/Same.java").toFile(), newer = dir.resolve("src/a/Newer.java").toFile();
    same.getParentFile().mkdirs();
    Files.write(same.toPath(), "class X {}".getBytes());
    Files.write(newer.toPath(), "class X {}".getBytes());
    newer.setLastModified(same.lastModified() + 60000);
    File zip = dir.resolve("backup.zip").toFile();
    try (ZipOutputStream z = new ZipOutputStream(new FileOutputStream(zip))) {
      put(z, "src/a/Same.java", same.lastModified());
      put(z, "src/a/Newer.java", same.lastModified());
      put(z, "src/a/Gone.java", same.lastModified());
      put(z, "src/../../evil.java", same.lastModified());
      put(z, "lib/x.jar", same.lastModified());
    }
    new Thread(() -> new BackupRestore(null, zip, null, null)).start();
    Set<String> rows = new TreeSet<>();
    for (int i = 0; i < 200 && rows.isEmpty(); i++) {
      Thread.sleep(50);
      SwingUtilities.invokeAndWait(() -> {
        for (Window w : Window.getWindows()) {
          if (w instanceof JDialog && w.isShowing() && ((JDialog) w).getTitle().startsWith("Backup Restoration")) {
            JTable t = table((JDialog) w);
            for (int r = 0; r < t.getRowCount(); r++) {
              String row = "";
              for (int c = 0; c < t.getColumnCount(); c++) row += t.getValueAt(r, c) + "|";
              rows.add(row);
            }
            w.dispose();
          }
        }
      });
    }
    AppContext.getProject().setRootDir(old == null ? new File(".") : old);
    String all = String.join("\n", rows);
    assertEquals(3, rows.size(), all);
    assertTrue(all.contains("Gone") && all.contains("b) not on disk"), all);
    assertTrue(all.contains("c) same dates") && all.contains("d) newer on disk"), all);
    assertFalse(all.contains("evil"), all);
  }

  @Test
  void listsTheEntriesThatCouldNotBeUnpacked(@TempDir Path dir) throws Exception {
    File old = useProject(dir);
    Files.createDirectories(dir.resolve("src"));
    Files.write(dir.resolve("src/b"), "a file where a folder is needed".getBytes());
    File zip = dir.resolve("backup.zip").toFile();
    try (ZipOutputStream z = new ZipOutputStream(new FileOutputStream(zip))) {
      put(z, "src/a/Gone.java", 1000000000000L);
      put(z, "src/b/Bad.java", 1000000000000L);
    }
    new Thread(() -> new BackupRestore(null, zip, null, null)).start();
    JDialog restore = null;
    for (int i = 0; i < 200 && restore == null; i++) {
      Thread.sleep(50);
      for (Window w : Window.getWindows())
        if (w instanceof JDialog && w.isShowing() && ((JDialog) w).getTitle().startsWith("Backup Restoration")) restore = (JDialog) w;
    }
    final JDialog dlg = restore;
    SwingUtilities.invokeLater(() -> ModalDialogs.button(dlg, "Restore Marked Entries").doClick());
    JDialog warning = ModalDialogs.waitFor("Restoration Warnings");
    SwingUtilities.invokeAndWait(warning::dispose);
    JDialog problems = ModalDialogs.waitFor("1 copy problems");
    String text = ModalDialogs.find(problems, javax.swing.text.JTextComponent.class).getText();
    SwingUtilities.invokeAndWait(problems::dispose);
    AppContext.getProject().setRootDir(old == null ? new File(".") : old);
    assertTrue(text.contains("Can't unpack b/Bad.java"), text);
    assertTrue(dir.resolve("src/a/Gone.java").toFile().isFile());
  }

  /** An encrypted backup asks for its passphrase, then lists its entries. */
  @Test
  void encryptedBackupListsItsEntriesOnceThePassphraseMatches(@TempDir Path dir) throws Exception {
    File old = useProject(dir);
    ByteArrayOutputStream plain = new ByteArrayOutputStream();
    try (ZipOutputStream z = new ZipOutputStream(plain)) {
      put(z, "src/a/Gone.java", 1000000000000L);
    }
    SecretKey key = CryptoUtil.deriveKey("open sesame".getBytes(), 16);
    Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
    c.init(Cipher.ENCRYPT_MODE, key, new IvParameterSpec(new byte[16]));
    File zip = dir.resolve("backup.zip").toFile();
    try (FileOutputStream out = new FileOutputStream(zip)) {
      out.write(ArchiveCrypto.MAGIC);
      out.write(16);
      out.write(KeySignatures.computeSignature(key).getSignature());
      out.write(new byte[16]);
      out.write(c.doFinal(plain.toByteArray()));
    }
    new Thread(() -> new BackupRestore(null, zip, null, null)).start();
    PassphraseDialog pass = (PassphraseDialog) ModalDialogs.waitFor("Passphrase dialog");
    SwingUtilities.invokeAndWait(() -> pass.passwordField.setText("open sesame"));
    JDialog restore = null;
    for (int i = 0; i < 200 && restore == null; i++) {
      Thread.sleep(50);
      for (Window w : Window.getWindows())
        if (w instanceof JDialog && w.isShowing() && ((JDialog) w).getTitle().startsWith("Backup Restoration")) restore = (JDialog) w;
    }
    AppContext.getProject().setRootDir(old == null ? new File(".") : old);
    assertNotNull(restore, "no restoration dialog");
    final JDialog dlg = restore;
    String row = "";
    for (int k = 0; k < table(dlg).getColumnCount(); k++) row += table(dlg).getValueAt(0, k) + "|";
    SwingUtilities.invokeAndWait(dlg::dispose);
    assertTrue(row.contains("Gone"), row);
  }
}
