package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.Arrays;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ProjectModelTest {

  @Test
  void savesAndReloadsTheProjectAndFindsItsJdkTools(@TempDir File tmp) throws Exception {
    System.setProperty("user.home", tmp.getPath());
    File jdk = new File(System.getProperty("java.home"));
    File jar = new File(tmp, "lib/x.jar");
    jar.getParentFile().mkdirs();
    jar.createNewFile();
    ProjectSettings p = new ProjectSettings();
    p.setProjectName("demo");
    p.setRootDir(new File(tmp, "demo"));
    p.setSourceRelHome("src");
    p.setJavaHome(jdk);
    p.setMainJavaName("a.Main");
    p.setSetting("someKey", "some value");
    p.setExtJars(Arrays.asList(jar));
    File file = new File(p.getTideDir(), "demo.tide_project");
    FileUtils.saveVector(file, p.serialize());

    ProjectSettings q = new ProjectSettings();
    q.loadState(FileUtils.loadVector(file), false, file);
    assertEquals("demo", q.getProjectName());
    assertEquals(new File(tmp, "demo/src").getAbsoluteFile(), q.getSourceDir().getAbsoluteFile());
    assertEquals("a.Main", q.getMainJavaName());
    assertEquals("some value", q.getSetting("someKey", null));
    assertTrue(q.getExtJars(false, true).contains(jar), "" + q.getExtJars(false, true));
    assertEquals(new File(jdk, "bin/javac"), q.getJavacFile());
    assertEquals(new File(jdk, "Commands/nosuchtool"), q.getJdkToolFile("nosuchtool"));   // the mac layout is tried last
  }
}
