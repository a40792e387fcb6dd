package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import javax.swing.SwingUtilities;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CompilerLauncherTest {

  static int compile(Path dir, File src, boolean checkOnly) throws Exception {
    File javac = new File(System.getProperty("java.home"), "bin/javac");
    Process p = CompilerLauncher.startCompiler(javac, new ArrayList(List.of(src)), dir.resolve("src").toFile(),
        dir.resolve("classes").toFile(), new ArrayList(), "-g", System.getProperty("java.home"), checkOnly);
    p.getInputStream().transferTo(System.out);
    p.getErrorStream().transferTo(System.out);
    return p.waitFor();
  }

  @Test
  void compilesSourcesIntoTheClassesFolderAndReportsErrors(@TempDir Path dir) throws Exception {
    System.setProperty("user.home", dir.toString());
    SwingUtilities.invokeAndWait(() -> {
      if (AppContext.mainFrame == null) new AppContext("test");
    });
    Path a = dir.resolve("src/p/A.java");
    Files.createDirectories(a.getParent());
    Files.writeString(a, "package p; public class A { int f() { return 1; } }");
    assertEquals(0, compile(dir, a.toFile(), false));
    assertTrue(dir.resolve("classes/p/A.class").toFile().exists());
    Files.writeString(a, "package p; public class A { int f() { return \"x\"; } }");
    assertNotEquals(0, compile(dir, a.toFile(), false));
  }
}
