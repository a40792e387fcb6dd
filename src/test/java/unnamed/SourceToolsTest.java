package unnamed;

import static unnamed.ModalDialogs.item;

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
    write("C", "package a;\n/** Holds the count. */\npublic class C {\n  /** The size. */\n  public int size;\n  /** Makes one. */\n  public C() { }\n"
        + "  /** Adds to it. */\n  public void add(int n, String... names) { }\n}\n");
    write("D", "package a;\npublic class D {\n  public String toString() { return \"d\"; }\n  @Override public boolean equals(Object o) { return false; }\n}\n");
    write("B", "package a;\npublic class B {\n  void m( {\n}\n");
    write("F", "package a;\npublic class F {\n  void m(\"line 2, x\" {\n}\n");
    write("E", "package a;\npublic class E {\n  void m() { C.main(null); }\n}\n");
    frame = new AppContext("test");
    ModalDialogs.onEdt(frame::initComponents);
    frame.project.setRootDir(new File(home, "p"));
    frame.project.setJavaHome(new File(System.getProperty("java.home")));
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
    assertTrue(out.startsWith("Parsing 6 java files"), out);
    assertTrue(out.contains("at a.B(B.java:3): Parse error") && out.contains("at a.F(F.java:3): Parse error"), out);
    assertTrue(out.contains("0 warnings.") && out.contains(" 2 exceptions."), out);
  }

  @Test
  void detectDependenciesFindsTheUsedSource() throws Exception {
    nodeMenu((SourceFile) source("a.A").getParent(), "Detect Dependencies");
    for (int i = 0; i < 100 && frame.getCursor().getType() == java.awt.Cursor.WAIT_CURSOR; i++) Thread.sleep(100); // busy until every source is analysed
    assertEquals(java.util.Set.of(source("a.C")), source("a.A").dependencies.getUses());
    assertEquals(java.util.Set.of(source("a.C")), source("a.E").dependencies.getUses(), "a static call in a method body counts");
    assertNotEquals(-1, source("a.D").dependencies.getSignature(), "a source without imports is analysed too");
  }

  @Test
  void typingReparsesTheSourceAfterAPause() throws Exception {
    SourceFile c = source("a.C");
    ModalDialogs.onEdt(() -> frame.openSource(c, false));
    SourceModel before = c.getSourceModel();
    ModalDialogs.onEdt(() -> {
      javax.swing.JTextPane pane = frame.editor.getEditorPane();
      pane.setCaretPosition(pane.getText().indexOf("{") + 1);
      pane.replaceSelection(" int count;");
    });
    for (int i = 0; i < 100 && (c.getSourceModel() == null || c.getSourceModel() == before); i++) Thread.sleep(100);
    assertNotSame(before, c.getSourceModel());
    assertNotNull(c.getSourceModel());
  }

  @Test
  void javadocCacheReadsTheProjectJavadocTree() throws Exception {
    File docs = frame.project.getJavaDocDir(), info = new File(home, "info/a/package-info.java"), classes = new File(home, "cc");
    info.getParentFile().mkdirs();
    Files.writeString(info.toPath(), "/** Holds the classes. */\npackage a;\n");
    int rc = java.util.spi.ToolProvider.findFirst("javadoc").get().run(System.out, System.err,
        "-quiet", "-d", docs.getPath(), new File(home, "p/src/a/C.java").getPath(), info.getPath());
    assertEquals(0, rc);
    frame.project.createFlushTask().call();
    OutputCache cache = frame.project.getOutputCache();
    DocEntry doc = cache.getClassDoc("a.C");
    assertTrue(doc.text.contains("Holds the count."), doc.text);
    assertSame(DocEntry.EMPTY, cache.getClassDoc("a.Missing"));
    // the members and the package in the layout of this JDK's javadoc
    assertEquals(0, javax.tools.ToolProvider.getSystemJavaCompiler().run(null, null, null, "-d", classes.getPath(), new File(home, "p/src/a/C.java").getPath()));
    Class<?> c = new java.net.URLClassLoader(new java.net.URL[] { classes.toURI().toURL() }).loadClass("a.C");
    assertTrue(cache.getMemberDoc(c.getField("size")).text.contains("The size."), cache.getMemberDoc(c.getField("size")).text);
    assertTrue(cache.getMemberDoc(c.getConstructor()).text.contains("Makes one."), cache.getMemberDoc(c.getConstructor()).text);
    String add = cache.getMemberDoc(c.getMethod("add", int.class, String[].class)).text;
    assertTrue(add.contains("Adds to it.") && !add.contains("Makes one."), add);
    assertEquals("<div class=\"block\">Holds the classes.</div>", cache.getPackageDoc("a").text);
  }

  /** a package page of this JDK's javadoc without a package comment: its class summary, without the page's head */
  @Test
  void javadocPackageWithoutCommentGivesItsClassSummary() throws Exception {
    File k = new File(home, "nc/b/K.java");
    k.getParentFile().mkdirs();
    Files.writeString(k.toPath(), "package b;\n/** Kept here. */\npublic class K { }\n");
    assertEquals(0, java.util.spi.ToolProvider.findFirst("javadoc").get().run(System.out, System.err, "-quiet", "-d", frame.project.getJavaDocDir().getPath(), k.getPath()));
    frame.project.createFlushTask().call();
    String doc = frame.project.getOutputCache().getPackageDoc("b").text;
    assertTrue(doc.contains("Kept here.") && !doc.contains("<head>") && !doc.contains("navbar-top"), doc);
  }

  @Test
  void tLintReportsTheMissingOverrideOfTheCompiledClass() throws Exception {
    SourceFile d = source("a.D");
    File classFile = new File(frame.project.getClassesDir(), "a/D.class");
    classFile.getParentFile().mkdirs();    // compiled apart: the project holds a source that does not compile
    assertEquals(0, javax.tools.ToolProvider.getSystemJavaCompiler().run(null, null, null,
        "-d", frame.project.getClassesDir().getPath(), d.file.getPath()));
    nodeMenu(d, "tLint Analysis");
    java.util.List found = java.util.List.of();
    for (int i = 0; i < 100 && found.isEmpty(); i++) {
      Thread.sleep(100);
      found = MessageStore.getInstance().getMessagesOfClass(TLintMessage.class);
    }
    assertEquals(1, found.size());
    String msg = ((TLintMessage) found.get(0)).getMessage();
    assertTrue(msg.contains("toString") && msg.contains("@Override"), msg);
  }

  @Test
  void editorPopupGoesToTheClassUnderTheMouse() throws Exception {
    SourceFile a = source("a.A");
    ModalDialogs.onEdt(() -> frame.openSource(a, false));
    SourceAnalysisLauncher.startAnalysis(a, a.getSourceText());
    for (int i = 0; i < 100 && a.getSourceModel() == null; i++) Thread.sleep(100);
    javax.swing.JTextPane pane = frame.editor.getEditorPane();
    ModalDialogs.onEdt(() -> {
      try {
        java.awt.Rectangle r = pane.modelToView(pane.getText().indexOf("C c") + 1);
        frame.editor.actionFactory.showPopupMenu(new MouseEvent(pane, MouseEvent.MOUSE_PRESSED, 0, 0, r.x, r.y + 2, 1, true, MouseEvent.BUTTON3),
            frame.editor.getDocument());
      } catch (Exception e) { throw new RuntimeException(e); }
    });
    javax.swing.JPopupMenu popup = null;
    for (java.awt.Window w : java.awt.Window.getWindows())
      if (popup == null && w.isShowing()) popup = ModalDialogs.find(w, javax.swing.JPopupMenu.class);
    assertNotNull(popup);
    JMenuItem goTo = item(popup, "Class C");
    assertNotNull(goTo);
    javax.swing.JPopupMenu shown = popup;
    ModalDialogs.onEdt(() -> { shown.setVisible(false); goTo.doClick(); });
    assertSame(source("a.C"), frame.editor.getCurrentSource());
  }

  @Test
  void caretOnABraceHighlightsItsPairAndShowsTheLine() throws Exception {
    SourceFile a = source("a.A");
    ModalDialogs.onEdt(() -> frame.openSource(a, false));
    ModalDialogs.onEdt(() -> frame.editor.getEditorPane().setCaretPosition(frame.editor.getEditorPane().getText().indexOf("{")));
    String text = frame.editor.getEditorPane().getText();
    assertEquals(text.lastIndexOf("}"), frame.editor.getEditorPane().getHighlighter().getHighlights().length > 0
        ? ((javax.swing.text.Highlighter.Highlight) frame.editor.matchingBraceHighlight).getStartOffset() : -1);
    assertEquals("Line 2", frame.navigationToolBar.lineButton.getText().trim());
  }

  @Test
  void viewMessagesKeyFiltersTheMessagesOfTheSource() throws Exception {
    SourceFile a = source("a.A");
    ModalDialogs.onEdt(() -> {
      frame.openSource(a, false);
      frame.editor.getActionForKeyStroke(KeyboardShortcuts.viewSourceMessagesKey).actionPerformed(null);
    });
    assertEquals("a.A", ModalDialogs.find(frame.getMessagesView(), FilterPanel.class).getSearchField().getText());
  }

  @Test
  void libraryPopupDecompilesTheClassIntoAnEditorTab() throws Exception {
    LibraryTree lib = frame.project.libraryTree;
    for (int i = 0; i < 300 && lib.findClass("java.lang.Runnable", true) == null; i++) Thread.sleep(100);
    IndexedClass runnable = lib.findClass("java.lang.Runnable", true);
    Settings.getGlobalProperties().setProperty("JAD_path", new File("stubs/jad/jad").getAbsolutePath());
    ModalDialogs.onEdt(() -> {
      LibraryPopupMenu menu = new LibraryPopupMenu(runnable, new MouseEvent(frame.sourcesPanel, 0, 0, 0, 5, 5, 1, true));
      menu.setVisible(false);
      assertNotNull(item(menu, "View"));
      item(menu, "Decompile").doClick();
    });
    for (int i = 0; i < 300 && frame.editor.getCurrentSource() != runnable; i++) Thread.sleep(100);
    assertSame(runnable, frame.editor.getCurrentSource());
    ModalDialogs.onEdt(() -> { }); // the editor takes the source before its text, both in one event
    String text = frame.editor.getEditorPane().getText();
    assertTrue(text.contains("public interface Runnable") && text.contains("void run();"), text);
  }

  @Test
  void classesTabShowsNoPopupOnTheJdkRoot() throws Exception {
    LibraryTree lib = frame.project.libraryTree;
    for (int i = 0; i < 300 && lib.findClass("java.lang.Runnable", true) == null; i++) Thread.sleep(100);
    javax.swing.JTree tree = frame.classTree;
    ModalDialogs.onEdt(() -> {
      javax.swing.MenuSelectionManager.defaultManager().clearSelectedPath();
      frame.viewTabs.setSelectedIndex(1);   // Classes
      IndexedClass jdk = (IndexedClass) lib.findClass("java.lang.Runnable", true).getPath()[1];
      assertTrue(jdk.getFileName().endsWith("modules"), jdk.getFileName());
      javax.swing.tree.TreePath p = new javax.swing.tree.TreePath(jdk.getPath());
      tree.makeVisible(p);
      java.awt.Rectangle r = tree.getPathBounds(p);
      tree.dispatchEvent(new MouseEvent(tree, MouseEvent.MOUSE_PRESSED, 0, java.awt.event.InputEvent.BUTTON3_DOWN_MASK,
          r.x + 2, r.y + 2, 1, true, MouseEvent.BUTTON3));
      frame.viewTabs.setSelectedIndex(0);
      assertEquals(0, javax.swing.MenuSelectionManager.defaultManager().getSelectedPath().length);
    });
  }

  @Test
  void outlineErrorPopupShowsTheParserMessageAsItIs() throws Exception {
    ModalDialogs.onEdt(() -> frame.openSource(source("a.B"), false));
    ModalDialogs.onEdt(() -> frame.outline.actionPerformed(null));
    ModalDialogs.onEdt(() -> { });
    javax.swing.JButton err = frame.outline.errorButton;
    assertTrue(err.getText().contains("\""), err.getText());
    ModalDialogs.onEdt(() -> {
      err.dispatchEvent(new MouseEvent(err, MouseEvent.MOUSE_RELEASED, 0, 0, 2, 2, 1, true));
      javax.swing.JPopupMenu popup = (javax.swing.JPopupMenu) javax.swing.MenuSelectionManager.defaultManager().getSelectedPath()[0];
      JMenuItem label = (JMenuItem) popup.getComponent(0);
      popup.setVisible(false);
      javax.swing.text.View html = (javax.swing.text.View) label.getClientProperty(javax.swing.plaf.basic.BasicHTML.propertyKey);
      assertNotNull(html, label.getText());
      javax.swing.text.Document shown = html.getDocument();
      try {
        assertEquals(err.getText(), shown.getText(0, shown.getLength()).trim());
      } catch (javax.swing.text.BadLocationException e) {
        throw new AssertionError(e);
      }
    });
  }

  @Test
  void outlineErrorButtonJumpsToThePlaceTheMessageGives() throws Exception {
    ModalDialogs.onEdt(() -> frame.openSource(source("a.F"), false));
    ModalDialogs.onEdt(() -> frame.outline.actionPerformed(null));
    ModalDialogs.onEdt(frame.outline.errorButton::doClick);
    javax.swing.JTextPane pane = frame.editor.getEditorPane();
    assertEquals(pane.getText().indexOf("\"line"), pane.getCaretPosition(), frame.outline.errorButton.getText());
  }

  @Test
  void toolBarGoToLineMovesToTheTypedLine() throws Exception {
    ModalDialogs.onEdt(() -> frame.openSource(source("a.A"), false));
    for (String typed : new String[] { "3", "x" }) {
      java.awt.event.ActionListener goTo = frame.editor.getActionForKeyStroke(KeyboardShortcuts.gotoLineKey);
      java.util.concurrent.FutureTask<Object> asked = ModalDialogs.open(() -> { goTo.actionPerformed(null); return null; });
      javax.swing.JDialog ask = ModalDialogs.waitFor("Input");
      ModalDialogs.onEdt(() -> { ModalDialogs.find(ask, javax.swing.JTextField.class).setText(typed); ModalDialogs.button(ask, "OK").doClick(); });
      asked.get(20, java.util.concurrent.TimeUnit.SECONDS);
      ModalDialogs.onEdt(() -> { });
      assertEquals("Line 3", frame.navigationToolBar.lineButton.getText().trim(), "a wrong number leaves the caret: " + typed);
      assertEquals("3", Settings.getGlobalProperties().getProperty("CustomJumpToLine", "1"));
    }
  }

  @Test
  void secondStartHandsItsFileToTheRunningInstance() throws Exception {
    ModalDialogs.onEdt(() -> frame.openSource(source("a.A"), false));
    AppController.lock("tide-test", java.util.List.of());
    String file = source("a.C").file.getPath();
    assertThrows(LockTakenException.class, () -> AppController.lock("tide-test", java.util.List.of(file)));
    for (int i = 0; i < 100 && frame.editor.getCurrentSource() != source("a.C"); i++) Thread.sleep(100);
    assertSame(source("a.C"), frame.editor.getCurrentSource());
  }

  @Test
  void crashesButtonListsTheCrashLogsOfTheProject() throws Exception {
    Files.writeString(new File(frame.project.getSourceDir(), "hs_err_pid42.log").toPath(), "# A fatal error\n");
    ProcessPanel processes = frame.outputTabs.processesPanel;
    ModalDialogs.onEdt(() -> {
      frame.outputTabs.setSelectedComponent(processes);
      ModalDialogs.button(processes, "Crashes").doClick();
    });
    javax.swing.JPopupMenu popup = null;
    for (java.awt.Window w : java.awt.Window.getWindows())
      if (popup == null && w.isShowing()) popup = ModalDialogs.find(w, javax.swing.JPopupMenu.class);
    assertNotNull(popup);
    java.util.List<String> items = new java.util.ArrayList<>();
    for (MenuElement e : popup.getSubElements()) items.add(((JMenuItem) e).getText());
    popup.setVisible(false);
    assertEquals("1 VM Crashes (running project): ", items.get(0));
    assertTrue(items.get(1).startsWith("NEW hs_err_pid42.log ["), items.toString());
    assertTrue(items.contains("No tIDE crash found (hs_*.log in user.dir)"), items.toString());
  }

  /** the tool-bar actions that the main menu's Edit and File items call */
  @Test
  void toolBarActionsClearOutputsAndForgetChanges() throws Exception {
    NavigationToolBar bar = frame.navigationToolBar;
    ModalDialogs.onEdt(() -> {
      frame.openSource(source("a.A"), false);
      frame.outputTabs.compilerOutput.setText("old output");
      new ClearOutputActionListener(bar).actionPerformed(null);
      new ClearSearchActionListener(bar).actionPerformed(null);
    });
    assertEquals("", frame.outputTabs.compilerOutput.document.getContentText());
    frame.project.setSetting("some_setting", "changed");
    assertTrue(frame.project.hasChanges());
    new CloseDocumentAction(bar).actionPerformed(null);
    assertFalse(frame.project.hasChanges());
  }
}
