package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.io.File;
import java.util.Arrays;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CheckerFrameworkTest {

  @AfterEach
  void closeWindow() {
    ModalDialogs.disposeMainWindow();
  }

  @Test
  void buildsTheCheckerCommandFromTheProjectSettings(@TempDir File tmp) throws Exception {
    System.setProperty("user.home", tmp.getPath());
    AppContext frame = new AppContext("test");
    frame.projectLoaded = true;
    ProjectSettings project = frame.project;
    project.setRootDir(tmp);
    assertNull(CheckerFrameworkSupport.buildCheckerCommand());     // not enabled
    project.setBooleanSetting("jsr308_enable", true);
    project.setSetting("jsr_308", "/opt/checker");
    project.setSetting("jsr_308_usedCheckers", "a.NullnessChecker  // nulls\n//b.LockChecker\n\tc.RegexChecker\n");
    project.setSetting("jsr_308_alints", " -Alint  -Awarns ");
    CheckerFrameworkSupport.setRuntimeType(3, null);

    assertEquals("a.NullnessChecker,c.RegexChecker", CheckerFrameworkSupport.getCheckerProcessorNames());
    assertEquals(Arrays.asList("java", "-jar", new File("/opt/checker/dist/checker.jar").getAbsolutePath(),
        "-processor", "a.NullnessChecker,c.RegexChecker", "-Alint", "-Awarns"), CheckerFrameworkSupport.buildCheckerCommand());
  }
}
