package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class TarExtractorTest {

  static File tar(Path dir, String name, String... args) throws Exception {
    File out = dir.resolve(name).toFile();
    List<String> cmd = new ArrayList<>(List.of("tar", "-C", dir.resolve("in").toString(), "-cf", out.getPath()));
    cmd.addAll(List.of(args));
    assertEquals(0, new ProcessBuilder(cmd).inheritIO().start().waitFor());
    return out;
  }

  @Test
  void unpacksTarAndTarGzCollectsJavacAndRejectsEscapingEntries(@TempDir Path dir) throws Exception {
    System.setProperty("user.home", dir.toString());
    Files.createDirectories(dir.resolve("in/jdk/bin"));
    Files.write(dir.resolve("in/jdk/bin/javac"), "#!".getBytes());
    Files.write(dir.resolve("in/jdk/release"), "JAVA_VERSION=17".getBytes());
    File plain = tar(dir, "jdk.tar", "jdk");
    File gz = dir.resolve("jdk.tar.gz").toFile();
    assertEquals(0, new ProcessBuilder("sh", "-c", "gzip -c " + plain + " > " + gz).start().waitFor());
    ProgressDialog p = new ProgressDialog(null, "unpack", false);
    for (File f : new File[] {plain, gz}) {
      File target = dir.resolve("out-" + f.getName()).toFile();
      List javacs = new ArrayList();
      assertEquals(17, TarExtractor.extractTar(f, target, javacs, p));
      assertEquals(List.of(new File(target, "jdk/bin/javac")), javacs);
      assertEquals("JAVA_VERSION=17", Files.readString(target.toPath().resolve("jdk/release")));
    }
    File evil = tar(dir, "evil.tar", "--transform=s,^,../,", "jdk/release");
    assertThrows(IOException.class, () -> TarExtractor.extractTar(evil, dir.resolve("out-evil").toFile(), null, p));
    assertFalse(dir.resolve("release").toFile().exists());
    p.dispose();
  }
}
