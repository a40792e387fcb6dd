package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.io.DataInputStream;
import java.io.File;
import java.io.InputStream;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class LibraryTreeJdkTest {

  @Test
  void indexesTheModularJdkAndFindsItsSources(@TempDir File home) throws Exception {
    System.setProperty("user.home", home.getAbsolutePath());
    if (AppContext.mainFrame == null) new AppContext("test");
    if (AppContext.mainFrame.editor == null) AppContext.mainFrame.initComponents();
    ProjectSettings ps = AppContext.mainFrame.project;
    File jdk = new File(System.getProperty("java.home"));
    ps.setJavaHome(jdk);
    LibraryTree tree = ps.libraryTree;
    tree.loadLibraries(ps.getExtJars(true, true), ps.getJdkSourceJars());

    IndexedClass list = tree.findClass("java.util.List", true);
    assertEquals("java.util", list.getRawPackageName());
    assertTrue(tree.classesWithPrefix("ArrayLis").contains(tree.findClass("java.util.ArrayList", true)));
    assertNotNull(tree.findPackage("java.sql", true)); // a second module, merged under "java"
    try (InputStream in = list.openInputStream()) {
      assertEquals(0xCAFEBABE, new DataInputStream(in).readInt());
    }
    if (new File(jdk, "lib/src.zip").exists())
      assertTrue(tree.readSource("java.util.List").contains("public interface List<E>"));
  }
}
