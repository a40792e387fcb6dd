package unnamed;

import java.nio.file.Files;
import java.nio.file.Path;
import org.junit.jupiter.api.extension.BeforeAllCallback;
import org.junit.jupiter.api.extension.ExtensionContext;

/**
 * Gives each test JVM (one per test class) a new preferences folder under target/prefs. Otherwise
 * java.util.prefs takes user.home at its first use, and a test may have set that to a @TempDir: the
 * preferences sync, or a program thread still running after the test, then writes .java/.userPrefs
 * into the folder while JUnit deletes it.
 */
public class PreferencesRootExtension implements BeforeAllCallback {

  @Override
  public void beforeAll(ExtensionContext context) throws Exception {
    if (System.getProperty("java.util.prefs.userRoot") == null) {
      Path prefs = Files.createDirectories(Path.of("target", "prefs"));
      System.setProperty("java.util.prefs.userRoot", Files.createTempDirectory(prefs, "jvm").toString());
    }
  }
}
