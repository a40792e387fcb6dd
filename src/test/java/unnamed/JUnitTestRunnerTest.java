package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import javax.tools.ToolProvider;
import org.junit.jupiter.api.Assumptions;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class JUnitTestRunnerTest {

  @Test
  void findsTheTestSourcesAndNeedsJUnitToRunThem(@TempDir File root) throws Exception {
    System.setProperty("user.home", root.getAbsolutePath());
    if (AppContext.mainFrame == null) new AppContext("test");
    if (AppContext.mainFrame.editor == null) AppContext.mainFrame.initComponents();
    new File(root, "src/t").mkdirs();
    Files.writeString(new File(root, "src/t/ATest.java").toPath(), "package t;\nimport org.junit.Test;\npublic class ATest {\n  @Test public void a() {}\n}\n");
    Files.writeString(new File(root, "src/t/Old.java").toPath(), "package t;\npublic class Old extends TestCase {\n}\n");
    Files.writeString(new File(root, "src/t/Plain.java").toPath(), "package t;\npublic class Plain {\n}\n");
    ProjectSettings ps = AppContext.mainFrame.project;
    ps.setRootDir(root);
    ps.projectTree.scanSourceFolder(ps, new ProgressDialog2(AppContext.mainFrame, "scan"), true);
    List sources = ps.projectTree.collectNodes(false);
    ConsoleDocument out = AppContext.getConsole().document;

    new JUnitTestRunner(sources, true, new ProgressDialog2(null, "JUnit", false));
    String text = out.getContentText();
    assertTrue(text.contains("2 sources to test with JUnit:"), text);
    assertTrue(text.contains("at t.ATest") && text.contains("at t.Old") && !text.contains("t.Plain"), text);
    // without junit.jar on the project class path nothing is launched
    new JUnitTestRunner(sources, false, new ProgressDialog2(null, "JUnit", false));
    assertTrue(out.getContentText().contains("ERROR: no jUnit present in the project"));
    new JUnitTestRunner(List.of(ps.projectTree.resolveClass("t.Plain", "")), false, new ProgressDialog2(null, "JUnit", false));
    assertTrue(out.getContentText().contains("There are no JUnit tests to run"));
    java.awt.EventQueue.invokeAndWait(() -> { });
    assertEquals("No JUnit tests", AppContext.mainFrame.getStatusBar().getText());
  }

  @Test
  void runsTheTestsWithJUnitCoreAndReportsTheSummary(@TempDir File root) throws Exception {
    File junit = new File("/root/.m2/repository/junit/junit/4.13.2/junit-4.13.2.jar");
    File hamcrest = new File("/root/.m2/repository/org/hamcrest/hamcrest-core/1.3/hamcrest-core-1.3.jar");
    Assumptions.assumeTrue(junit.exists() && hamcrest.exists());
    System.setProperty("user.home", root.getAbsolutePath());
    if (AppContext.mainFrame == null) new AppContext("test");
    if (AppContext.mainFrame.editor == null) AppContext.mainFrame.initComponents();
    new File(root, "src/t").mkdirs();
    File test = new File(root, "src/t/BTest.java");
    Files.writeString(test.toPath(), "package t;\npublic class BTest {\n  @org.junit.Test public void b() { org.junit.Assert.assertEquals(2, 1 + 1); }\n}\n");
    ProjectSettings ps = AppContext.mainFrame.project;
    ps.setRootDir(root);
    ps.setExtJars(List.of(junit, hamcrest));
    ps.setJavaHome(new File(System.getProperty("java.home")));
    ps.projectTree.scanSourceFolder(ps, new ProgressDialog2(AppContext.mainFrame, "scan"), true);
    ps.getClassesDir().mkdirs();
    assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null, "-cp", junit.getPath(), "-d", ps.getClassesDir().getPath(), test.getPath()));
    JUnitTestRunner runner = new JUnitTestRunner(List.of(), false, new ProgressDialog2(null, "JUnit", false));
    runner.runJUnit(List.of(ps.projectTree.resolveClass("t.BTest", "")), AppContext.getConsole().document);
    java.awt.EventQueue.invokeAndWait(() -> { });
    assertEquals("JUnit passed (1 test)", AppContext.mainFrame.getStatusBar().getText());
  }
}
