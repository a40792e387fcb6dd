package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.file.Files;
import javax.swing.JMenuItem;
import javax.swing.MenuElement;
import org.junit.jupiter.api.*;
import org.junit.jupiter.api.io.TempDir;

/** Parsing jobs of the sources tree's popup and of the editor: re-parse, CC parser checks, dependencies. */
class SourceToolsTest {

  @TempDir static File home;
  static AppContext frame;

  @BeforeAll
  static void openProject() throws Exception {
    System.setProperty("user.home", home.getPath());
    write("A", "package a;\npublic class A {\n  C c = new C();\n}\n");
    write("C", "package a;\n/** Holds the count. */\npublic class C {\n}\n");
    write("B", "package a;\npublic class B {\n  void m( {\n}\n");
    frame = new AppContext("test");
    ModalDialogs.onEdt(frame::initComponents);
    frame.project.setRootDir(new File(home, "p"));
    frame.loadProject(true, false);
    ModalDialogs.onEdt(() -> { frame.setSize(900, 700); frame.setVisible(true); });
  }

  static void write(String name, String text) throws Exception {
    File f = new File(home, "p/src/a/" + name + ".java");
    f.getParentFile().mkdirs();
    Files.writeString(f.toPath(), text);
  }

  @AfterAll
  static void close() { ModalDialogs.disposeMainWindow(); }

  static SourceFile source(String name) { return (SourceFile) frame.findSourceFile(name, ""); }

  static JMenuItem item(MenuElement menu, String text) {
    for (MenuElement e : menu.getSubElements()) {
      if (e instanceof JMenuItem && text.equals(((JMenuItem) e).getText())) return (JMenuItem) e;
      JMenuItem found = item(e, text);
      if (found != null) return found;
    }
    return null;
  }

  /** clicks the item of the sources tree's popup on the node */
  static void nodeMenu(SourceFile node, String text) throws Exception {
    ModalDialogs.onEdt(() -> {
      frame.sourcesPanel.selectSource(node, true);
      NodeMouseMenu menu = new NodeMouseMenu(node, new MouseEvent(frame.sourcesPanel, 0, 0, 0, 5, 5, 1, true), frame.sourcesPanel);
      item(menu, text).doClick();
      menu.setVisible(false);
    });
  }

  static String console() { return frame.getConsole().document.getContentText(); }

  @Test
  void ccParserReportsTheBrokenSourceAndTheTotals() throws Exception {
    nodeMenu((SourceFile) source("a.A").getParent(), "Parse with the CC Parser");
    for (int i = 0; i < 100 && !console().contains("exceptions."); i++) Thread.sleep(100);
    String out = console();
    assertTrue(out.startsWith("Parsing 3 java files"), out);
    assertTrue(out.contains("at a.B(B.java:3): Parse error"), out);
    assertTrue(out.contains("0 warnings.") && out.contains(" 1 exceptions."), out);
  }

  @Test
  void detectDependenciesFindsTheUsedSource() throws Exception {
    nodeMenu(source("a.A"), "Detect Dependencies");
    for (int i = 0; i < 100 && source("a.A").dependencies.getUses().isEmpty(); i++) Thread.sleep(100);
    assertEquals(java.util.Set.of(source("a.C")), source("a.A").dependencies.getUses());
  }

  @Test
  void typingReparsesTheSourceAfterAPause() throws Exception {
    SourceFile c = source("a.C");
    ModalDialogs.onEdt(() -> frame.openSource(c, false));
    SourceModel before = c.getRenderer();
    ModalDialogs.onEdt(() -> {
      javax.swing.JTextPane pane = frame.editor.getEditorPane();
      pane.setCaretPosition(pane.getText().indexOf("{") + 1);
      pane.replaceSelection(" int count;");
    });
    for (int i = 0; i < 100 && (c.getRenderer() == null || c.getRenderer() == before); i++) Thread.sleep(100);
    assertNotSame(before, c.getRenderer());
    assertNotNull(c.getRenderer());
  }

  @Test
  void javadocCacheReadsTheProjectJavadocTree() throws Exception {
    File docs = frame.project.getJavaDocDir();
    int rc = java.util.spi.ToolProvider.findFirst("javadoc").get().run(System.out, System.err,
        "-quiet", "-d", docs.getPath(), new File(home, "p/src/a/C.java").getPath());
    assertEquals(0, rc);
    frame.project.createFlushTask().call();
    DocEntry doc = frame.project.getOutputCache().getClassDoc("a.C");
    assertTrue(doc.text.contains("Holds the count."), doc.text);
    assertSame(DocEntry.EMPTY, frame.project.getOutputCache().getClassDoc("a.Missing"));
  }
}
