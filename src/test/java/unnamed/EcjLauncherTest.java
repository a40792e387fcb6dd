package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.io.File;
import java.util.Arrays;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class EcjLauncherTest {

  @AfterEach
  void closeWindow() {
    ModalDialogs.disposeMainWindow();
  }

  @Test
  void launchesEcjWithTheChosenRuntime(@TempDir File tmp) throws Exception {
    System.setProperty("user.home", tmp.getPath());
    AppContext frame = new AppContext("test");
    String systemJava = new File(System.getProperty("java.home"), "bin/java").getAbsolutePath();
    assertEquals(4, EcjLauncher.getRuntimeType());      // no project: the running java
    assertEquals(systemJava, EcjLauncher.getRuntimeExecutable());

    frame.projectLoaded = true;
    frame.project.setRootDir(tmp);
    assertNull(EcjLauncher.buildEcjCommandLine());      // no ecj jar given yet
    File jar = new File(tmp, "ecj.jar");
    jar.createNewFile();
    frame.project.setEclipseCompilerToolJar(jar);
    EcjLauncher.setRuntimeType(2, "/opt/jre8/bin/java");
    assertEquals(Arrays.asList("/opt/jre8/bin/java", "-classpath", jar.getAbsolutePath(),
        "org.eclipse.jdt.internal.compiler.batch.Main"), EcjLauncher.buildEcjCommandLine());
    EcjLauncher.setRuntimeType(3, "ignored");
    assertEquals("java", EcjLauncher.getRuntimeExecutable());
    EcjLauncher.setRuntimeType(2, "/opt/jre9/bin/java");
    assertEquals("/opt/jre9/bin/java", EcjLauncher.getRuntimeExecutable());
  }

  @Test
  void sortsEcjWarningsIntoCategories() {
    assertEquals("[deadCode]", EcjLauncher.warningCategory("Dead code"));
    assertEquals("[deprecation, allDeprecation]", EcjLauncher.warningCategory("The method a() of type B overrides a deprecated method"));
    assertEquals("[deprecation]", EcjLauncher.warningCategory("The type Date is deprecated"));
    assertEquals("missing tag [javadoc]", EcjLauncher.warningCategory("Javadoc: Missing tag for parameter x"));
    assertEquals("<?unknown category>", EcjLauncher.warningCategory("something new"));
  }
}
