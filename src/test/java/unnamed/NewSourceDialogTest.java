package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import javax.swing.SwingUtilities;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class NewSourceDialogTest {

  /** opens the modal dialog on the event thread, as the program does, and returns it once it shows */
  static NewSourceDialog open(String pkg, String content) throws Exception {
    SwingUtilities.invokeLater(() -> new NewSourceDialog(null, pkg, content));
    for (int i = 0; i < 400; i++) {
      for (Window w : Window.getWindows()) {
        if (w instanceof NewSourceDialog && w.isShowing()) return (NewSourceDialog) w;
      }
      Thread.sleep(50);
    }
    throw new AssertionError("dialog not shown");
  }

  @Test
  void buildsTheTemplateValidatesTheNameAndReadsPastedSource(@TempDir Path home) throws Exception {
    System.setProperty("user.home", home.toString());
    SwingUtilities.invokeAndWait(() -> {
      if (AppContext.mainFrame == null) new AppContext("test");
    });
    NewSourceDialog d = open("a.b", null);
    Object[] r = new Object[5];
    SwingUtilities.invokeAndWait(() -> {
      d.nameField.setText("Foo");
      r[0] = d.buildSource();
      r[1] = d.validateName();
      d.nameField.setText("1Foo");
      r[2] = d.validateName();
      d.dispose();
    });
    String src = (String) r[0];
    assertTrue(src.startsWith("package a.b;") && src.contains("public final class Foo")
        && src.contains("new Foo();"), src);
    assertEquals(true, r[1]);
    assertEquals(false, r[2]);
    NewSourceDialog p = open("x", "package p.q;\nclass Helper {}\npublic class Pasted { }");
    SwingUtilities.invokeAndWait(() -> {
      r[3] = p.getQualifiedName();
      r[4] = p.buildSource();
      p.dispose();
    });
    assertEquals("p.q.Pasted", r[3]);
    assertTrue(((String) r[4]).contains("class Helper"));
  }

  /**
   * A new source in a package the project lacks ("demo.gen"): its folders and the file are made. A
   * package with an empty name ("bad..pk") is refused, and no folder or node of it is made.
   */
  @Test
  void createsTheSourceInANewDottedPackageAndNothingOfARefusedOne(@TempDir Path home) throws Exception {
    System.setProperty("user.home", home.toString());
    File alpha = new File(home.toFile(), "src/a/Alpha.java");
    alpha.getParentFile().mkdirs();
    Files.writeString(alpha.toPath(), "package a;\npublic class Alpha {\n}\n");
    if (AppContext.mainFrame == null) new AppContext("test");
    AppContext frame = AppContext.mainFrame;
    if (frame.editor == null) SwingUtilities.invokeAndWait(frame::initComponents);
    frame.project.setRootDir(home.toFile());
    frame.project.projectTree.scanSourceFolder(frame.project, new ProgressDialog2(frame, "scan"), true);
    frame.sourcesPanel.setTreeModel(frame.project.projectTree);
    FutureTask<Object> created = ModalDialogs.open(() -> { frame.sourcesPanel.createSource("demo.gen", null); return null; });
    NewSourceDialog d = (NewSourceDialog) ModalDialogs.waitFor("Add New Source");
    SwingUtilities.invokeAndWait(() -> { d.nameField.setText("Circle7"); ModalDialogs.button(d, "Create").doClick(); });
    created.get(20, TimeUnit.SECONDS);
    assertTrue(new File(home.toFile(), "src/demo/gen/Circle7.java").isFile());
    assertNotNull(frame.project.projectTree.resolveClass("demo.gen.Circle7", ""));
    created = ModalDialogs.open(() -> { frame.sourcesPanel.createSource("bad..pk", null); return null; });
    NewSourceDialog d2 = (NewSourceDialog) ModalDialogs.waitFor("Add New Source");
    SwingUtilities.invokeAndWait(() -> { d2.nameField.setText("Circle8"); ModalDialogs.button(d2, "Create").doClick(); });
    javax.swing.JDialog refused = ModalDialogs.waitFor("Cannot create source file");
    SwingUtilities.invokeAndWait(() -> ModalDialogs.button(refused, "OK").doClick());
    created.get(20, TimeUnit.SECONDS);
    assertFalse(new File(home.toFile(), "src/bad").exists());
    assertNull(frame.project.projectTree.findNode("bad"));
    ModalDialogs.disposeMainWindow();
  }
}
