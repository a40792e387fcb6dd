package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import javax.tools.ToolProvider;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** tLint of the sources tree: warnings of a compiled class, an error for one not compiled yet. */
class TLintAnalysisTest {

  @AfterEach
  void closeWindow() {
    ModalDialogs.disposeMainWindow();
  }

  @Test
  void warnsAboutTheCompiledClassAndCountsTheUncompiledOneAsError(@TempDir File home) throws Exception {
    System.setProperty("user.home", home.getPath());
    AppContext frame = new AppContext("test");
    ProjectSettings ps = frame.project;
    ps.setRootDir(new File(home, "project"));
    ModalDialogs.onEdt(frame::initComponents);
    File src = new File(home, "project/src/t");
    src.mkdirs();
    Files.writeString(new File(src, "A.java").toPath(), "package t;\npublic class A {\n  public String toString() { return \"a\"; }\n}\n");
    Files.writeString(new File(src, "B.java").toPath(), "package t;\npublic class B {\n}\n");
    ps.projectTree.scanSourceFolder(ps, new ProgressDialog2(frame, "scan"), true);
    ps.getClassesDir().mkdirs();
    assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null, "-d", ps.getClassesDir().getPath(), new File(src, "A.java").getPath()));
    ps.classFilesManager = new ClassFileManager(ps.getExtJars(true, false), ps.getClassesDir(), ps.getClassesTempDir());
    ClassLoaderSource.reset();

    List sources = List.of(ps.projectTree.resolveClass("t.A", null), ps.projectTree.resolveClass("t.B", null));
    ModalDialogs.onEdt(() -> TLintAnalyzer.analyzeOnEventThread(sources, false));
    String out = "";
    for (int i = 0; i < 200 && !out.contains("produced"); i++) {
      Thread.sleep(50);
      out = AppContext.getConsole().document.getContentText();
    }
    assertTrue(out.contains("B.java: TLint analysis error."), out);
    assertTrue(MessageStore.getInstance().getMessages("t.A").size() > 0, out);
    assertTrue(out.contains(MessageStore.getInstance().getMessages("t.A").size() + " warning"), out);
  }
}
