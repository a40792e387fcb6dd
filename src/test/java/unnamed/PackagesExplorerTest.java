package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import javax.swing.SwingUtilities;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class PackagesExplorerTest {

  @TempDir File dir;

  /** One row per package, with the summed file sizes and the range of the files' dates. */
  @Test
  void groupsSourcesByPackageWithSizesAndDates() throws Exception {
    File a = write("A.java", "class A {}", 1_000_000_000_000L);
    File b = write("B.java", "class B { int x; }", 1_500_000_000_000L);
    File c = write("C.java", "class C {}", 1_200_000_000_000L);
    PackagesDialog[] d = new PackagesDialog[1];
    SwingUtilities.invokeAndWait(() -> d[0] = new PackagesDialog(Arrays.asList(
        new SourceFile(a, "A.java", "p.A", "p"), new SourceFile(b, "B.java", "p.B", "p"),
        new SourceFile(c, "C.java", "q.C", "q")), null));
    try {
      assertEquals(2, d[0].packages.size());
      PackageStats2 p = (PackageStats2) d[0].packages.get(0);
      assertEquals("p", p.name);
      assertEquals(a.length() + b.length(), p.totalSize);
      assertEquals(1_000_000_000_000L, p.minDate);
      assertEquals(1_500_000_000_000L, p.maxDate);
      assertEquals(0.4, d[0].dateFraction(1_200_000_000_000L), 1e-9);
    } finally {
      SwingUtilities.invokeAndWait(() -> d[0].dispose());
    }
  }

  File write(String name, String text, long date) throws Exception {
    File f = new File(dir, name);
    Files.writeString(f.toPath(), text);
    f.setLastModified(date);
    return f;
  }
}
