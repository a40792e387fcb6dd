package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.io.File;
import java.util.Arrays;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ProjectUtilsTest {

  @Test
  void splitsArgumentsNamesClassesAndListsProblems(@TempDir File tmp) {
    assertEquals(Arrays.asList("-Xmx1g", "-D x=1", "-ea"), ProjectUtils.splitArguments("-Xmx1g  -D x=1 -ea", true));
    assertEquals(Arrays.asList("-cp", "\"a b.jar\"", "Main"), ProjectUtils.splitArguments("-cp \"a b.jar\" Main", false));
    assertEquals("a.b.C", ProjectUtils.relativeClassName(new File(tmp, "src/a/b/C.java"), new File(tmp, "src")));
    assertNull(ProjectUtils.relativeClassName(new File(tmp, "src/a/b/C.txt"), new File(tmp, "src")));

    ProjectSettings p = new ProjectSettings();
    p.setRootDir(new File(tmp, "p"));
    p.setSourceRelHome("src");
    p.setJavaHome(new File(System.getProperty("java.home")));
    assertEquals("The project folder doesn't exist: " + new File(tmp, "p"), ProjectUtils.describeProblems(p));
    new File(tmp, "p/src").mkdirs();
    ProjectUtils.createExample(new File(tmp, "p/src"), p);
    assertEquals("", ProjectUtils.describeProblems(p));
    assertEquals(true, new File(tmp, "p/src/example/Example.java").exists());
  }
}
