package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class FolderSyncTest {

  @TempDir Path dir;

  @Test
  void copiesTheFilesOnlyInTheSourceAndLogsTheRunInBothFolders() throws Exception {
    File src = dir.resolve("src").toFile();
    File dest = dir.resolve("dest").toFile();
    new File(src, "sub").mkdirs();
    Files.writeString(new File(src, "a.txt").toPath(), "a");
    Files.writeString(new File(src, "sub/b.txt").toPath(), "bb");
    SyncSettings settings = new SyncSettings();
    settings.setName("t");
    settings.setLocalDir(src);
    settings.setRemoteDir(dest);
    try {
      FolderSync.syncFolders(settings, new SyncDialog(null, settings));
      assertEquals("bb", Files.readString(new File(dest, "sub/b.txt").toPath()));
      assertEquals("a", Files.readString(new File(dest, "a.txt").toPath()));
      assertEquals(1, new File(src, ".ts/as_src").list().length);
      assertTrue(new File(new File(dest, ".ts/as_dest").listFiles()[0], "log.txt").exists());
      assertFalse(new File(dest, ".ts/as_src").exists());
      assertFalse(settings.describeLastSync().contains("never"), settings.describeLastSync());

      settings.setLocalDir(dir.resolve("missing").toFile());
      assertThrows(Exception.class, () -> FolderSync.syncFolders(settings, new SyncDialog(null, settings)));
    } finally {
      for (Window w : Window.getWindows()) w.dispose();
    }
  }

  @Test
  void filesOnlyInTheDestinationChosenOneByOneAreCopiedToTheSource() throws Exception {
    File src = dir.resolve("src").toFile(), dest = dir.resolve("dest").toFile();
    src.mkdirs();
    dest.mkdirs();
    Files.writeString(new File(dest, "c.txt").toPath(), "c");
    SyncSettings settings = new SyncSettings();
    settings.setName("destOnly");
    settings.setLocalDir(src);
    settings.setRemoteDir(dest);
    try {
      SyncDialog progress = new SyncDialog(null, settings);
      Thread run = new Thread(() -> FolderSync.syncFolders(settings, progress));
      run.start();
      javax.swing.JDialog prompt = ModalDialogs.waitFor("Files present only in destination");
      ModalDialogs.open(() -> { ModalDialogs.button(prompt, "Choose for each").doClick(); return null; });
      javax.swing.JDialog each = ModalDialogs.waitFor("1 files only in DESTINATION");
      ModalDialogs.onEdt(() -> ModalDialogs.button(each, "copy marked files to source").doClick());
      run.join(20000);
      assertFalse(run.isAlive());
      assertEquals("c", Files.readString(new File(src, "c.txt").toPath()));
    } finally {
      for (Window w : Window.getWindows()) w.dispose();
    }
  }

  @Test
  void closingTheDestinationOnlyPromptCancelsTheSync() throws Exception {
    File src = dir.resolve("src").toFile(), dest = dir.resolve("dest").toFile();
    src.mkdirs();
    dest.mkdirs();
    Files.writeString(new File(dest, "c.txt").toPath(), "c");
    SyncSettings settings = new SyncSettings();
    settings.setName("closed");
    settings.setLocalDir(src);
    settings.setRemoteDir(dest);
    try {
      SyncDialog progress = new SyncDialog(null, settings);
      Thread run = new Thread(() -> FolderSync.syncFolders(settings, progress));
      run.start();
      javax.swing.JDialog prompt = ModalDialogs.waitFor("Files present only in destination");
      ModalDialogs.onEdt(() -> prompt.dispatchEvent(new java.awt.event.WindowEvent(prompt, java.awt.event.WindowEvent.WINDOW_CLOSING)));
      run.join(20000);
      assertFalse(run.isAlive());
      assertFalse(new File(src, "c.txt").exists());
    } finally {
      for (Window w : Window.getWindows()) w.dispose();
    }
  }

  @Test
  void newerFilesOnEitherSideAreCopiedOverAfterAsking() throws Exception {
    File src = dir.resolve("src").toFile(), dest = dir.resolve("dest").toFile();
    src.mkdirs();
    dest.mkdirs();
    long hourAgo = System.currentTimeMillis() - 3600_000L;
    Files.writeString(new File(src, "a.txt").toPath(), "new");
    Files.writeString(new File(dest, "a.txt").toPath(), "old!");
    new File(dest, "a.txt").setLastModified(hourAgo);
    Files.writeString(new File(dest, "b.txt").toPath(), "newer");
    Files.writeString(new File(src, "b.txt").toPath(), "older!");
    new File(src, "b.txt").setLastModified(hourAgo);
    SyncSettings settings = new SyncSettings();
    settings.setName("both");
    settings.setLocalDir(src);
    settings.setRemoteDir(dest);
    try {
      SyncDialog progress = new SyncDialog(null, settings);
      Thread run = new Thread(() -> { try { FolderSync.syncFolders(settings, progress); } catch (Exception e) { throw new RuntimeException(e); } });
      run.start();
      javax.swing.JDialog toDest = ModalDialogs.waitFor("Files newer in source");
      ModalDialogs.onEdt(() -> ModalDialogs.button(toDest, "Copy to destination (replace)").doClick());
      javax.swing.JDialog toSrc = ModalDialogs.waitFor("Files newer in destination");
      ModalDialogs.onEdt(() -> ModalDialogs.button(toSrc, "Copy to source (overwrite)").doClick());
      run.join(20000);
      File a = new File(dest, "a.txt"), b = new File(src, "b.txt");
      for (int i = 0; i < 100 && !(Files.readString(a.toPath()).equals("new") && Files.readString(b.toPath()).equals("newer")); i++) Thread.sleep(50);
      assertEquals("new", Files.readString(a.toPath()));
      assertEquals("newer", Files.readString(b.toPath()));
    } finally {
      for (Window w : Window.getWindows()) w.dispose();
    }
  }
}
