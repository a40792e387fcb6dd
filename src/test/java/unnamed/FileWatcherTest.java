package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class FileWatcherTest {

  @Test
  void snapshotFindsChangedNewAndRemovedFiles(@TempDir Path dir) throws Exception {
    Path target = Files.createDirectory(dir.resolve("t"));
    Files.writeString(target.resolve("a.txt"), "a");
    Files.writeString(target.resolve("b.txt"), "b");
    FileWatcher snap = new FileWatcher();
    snap.setTarget(target.toString());
    snap.recursionDepth = 0;
    snap.forced = true;
    snap.analyse(null);
    File file = dir.resolve("s.jsnap").toFile();
    FileUtils.saveCompressedVector(file, snap.serialize());

    target.resolve("a.txt").toFile().setLastModified(1000000L);
    Files.delete(target.resolve("b.txt"));
    Files.writeString(target.resolve("c.txt"), "c");
    Files.createDirectory(target.resolve("sub"));
    FileWatcher reloaded = new FileWatcher();
    reloaded.deserialize(FileUtils.loadCompressedVector(file));
    reloaded.forced = true;
    String report = reloaded.analyse(null);
    assertEquals(1, reloaded.changedFiles.size());
    assertEquals(1, reloaded.newFiles.size());
    assertEquals(1, reloaded.removedFiles.size());
    assertEquals(1, reloaded.newFolders.size());
    assertEquals(true, report != null);
    // nothing changed since: no report
    reloaded.forced = true;
    assertNull(reloaded.analyse(null));
  }
}
