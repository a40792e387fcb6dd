package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InvalidClassException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import javax.swing.JFrame;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class FileUtilsTest {

  @TempDir Path dir;

  static File zip(File f, String... names) throws Exception {
    try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(f))) {
      for (String n : names) {
        out.putNextEntry(new ZipEntry(n));
        out.write(n.getBytes());
      }
    }
    return f;
  }

  @Test
  void storesVectorsAndUnpacksZipsOnlyInsideTheTarget() throws Exception {
    File vec = dir.resolve("a.vec").toFile();
    List data = new ArrayList(List.of("text", 42, 7L, true, 1.5));
    FileUtils.saveVector(vec, data);
    assertEquals(data, new ArrayList(FileUtils.loadVector(vec)));
    FileUtils.saveCompressedVector(vec, data);
    assertEquals(data, new ArrayList(FileUtils.loadCompressedVector(vec)));
    List objects = new ArrayList(List.of(new Date(5), new File("a")));
    FileUtils.saveVector(vec, objects);
    assertEquals(objects, new ArrayList(FileUtils.loadVector(vec)));
    FileUtils.saveVector(vec, List.of(new Node3()));
    assertThrows(InvalidClassException.class, () -> FileUtils.loadVector(vec));

    File out = dir.resolve("out").toFile();
    ProgressDialog2 progress = new ProgressDialog2(new JFrame(), "unpack", false);
    List extracted = new ArrayList();
    FileUtils.unpackZip(zip(dir.resolve("ok.zip").toFile(), "p/A.java", "b.txt"), out, progress, extracted);
    assertEquals(2, extracted.size());
    assertEquals("p/A.java", Files.readString(new File(out, "p/A.java").toPath()));

    File evil = zip(dir.resolve("evil.zip").toFile(), "../escaped.txt");
    assertThrows(Exception.class, () -> FileUtils.unpackZip(evil, out, progress, null));
    assertFalse(dir.resolve("escaped.txt").toFile().exists());
    progress.getOwner().dispose();

    assertEquals("p.q.A", FileUtils.toClassName("/src/", "/src/p/q/A.java"));
    assertEquals("1.5 kB", FileUtils.formatSize(1500));
    assertEquals("1000 B", FileUtils.formatSize(1000));
  }
}
