package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class GlobalSettingsTest {

  private final String home = System.getProperty("user.home");

  @AfterEach
  void restoreHome() {
    System.setProperty("user.home", home);
  }

  @Test
  void movesTheOldFileIntoTheGlobalFolderAndKeepsWhatIsSaved(@TempDir File tmp) throws Exception {
    System.setProperty("user.home", tmp.getPath());
    JdkSettings old = new JdkSettings();
    old.setProperty("default_jdk", "/opt/jdk8");
    File oldFile = new File(tmp, "tide.globalProperties");
    old.save(oldFile);

    Settings settings = new Settings();
    assertFalse(oldFile.exists());
    assertTrue(new File(tmp, ".tide_global/tide.globalProperties").exists());
    assertEquals("/opt/jdk8", settings.getProperties().getProperty("default_jdk", ""));

    settings.getProperties().setProperty("JDK_paths", "/opt/jdk8");
    settings.save();
    assertEquals("/opt/jdk8", new Settings().getProperties().getProperty("JDK_paths", ""));
  }
}
