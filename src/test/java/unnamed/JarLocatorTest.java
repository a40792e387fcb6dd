package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import org.junit.jupiter.api.Test;

class JarLocatorTest {

  @Test
  void readsTheVersionOfAJavaLauncher() {
    String[] version = JarLocator.getJavaVersion(JarLocator.getJavaExecutable());
    assertEquals(2, version.length);
    assertEquals(System.getProperty("java.version"), version[0]);

    String[] missing = JarLocator.getJavaVersion(new File("/no/such/java"));
    assertEquals(1, missing.length);
    assertTrue(missing[0].startsWith("0 (error"));
  }
}
