package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import javax.swing.JTextPane;
import org.junit.jupiter.api.*;
import org.junit.jupiter.api.io.TempDir;

/** The completion popups, opened by typing into the editor of the main window as the user does. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class CompletionPopupsTest {

  static final String SRC = "package a;\n\nimport java.util.*;\n\npublic class A {\n  void m() {\n    int n = 1;\n    \n  }\n}\n";
  @TempDir static File home;
  static AppContext frame;
  static SourceNode node;

  @BeforeAll
  static void openProject() throws Exception {
    System.setProperty("user.home", home.getPath());
    File f = new File(home, "p/src/a/A.java");
    f.getParentFile().mkdirs();
    Files.writeString(f.toPath(), SRC);
    File util = new File(home, "p/src/b/Doubler.java");
    util.getParentFile().mkdirs();
    Files.writeString(util.toPath(), "package b;\npublic class Doubler {\n  public static int twice(int x) { return 2 * x; }\n}\n");
    frame = new AppContext("test");
    ModalDialogs.onEdt(frame::initComponents);
    frame.project.setRootDir(new File(home, "p"));
    frame.project.setJavaHome(new File(System.getProperty("java.home")));
    frame.loadProject(true, false);
    for (int i = 0; i < 300 && frame.project.libraryTree.findClass("java.util.List", true) == null; i++) Thread.sleep(100);
    assertNotNull(frame.project.getClassFilesManager());
    node = frame.findSourceFile("a.A", "");
    ModalDialogs.onEdt(() -> { frame.setSize(900, 700); frame.setVisible(true); frame.openSource(node, true); });
    // opening the source builds the outline model the completion reads
    for (int i = 0; i < 100 && node.getSourceModel() == null; i++) Thread.sleep(100);
    assertNotNull(node.getSourceModel(), "no outline model after opening the source");
  }

  @AfterAll
  static void close() { ModalDialogs.disposeMainWindow(); }

  static JTextPane pane() { return frame.editor.getEditorPane(); }

  /** types the text at the end of the given text of the editor, on the event thread (may block in a modal popup) */
  static FutureTask<Object> typeAfter(String anchor, String typed) {
    return ModalDialogs.open(() -> {
      pane().setCaretPosition(pane().getText().indexOf(anchor) + anchor.length());
      pane().replaceSelection(typed);
      return null;
    });
  }

  static <W extends Window> W waitFor(Class<W> type) throws InterruptedException {
    for (int i = 0; i < 200; i++) {
      for (Window w : Window.getWindows()) if (type.isInstance(w) && w.isShowing()) return type.cast(w);
      Thread.sleep(100);
    }
    throw new AssertionError("no " + type.getSimpleName());
  }

  @Test @Order(1)
  void dotListsTheMembersAndInsertsTheChosenOne() throws Exception {
    ModalDialogs.onEdt(() -> { pane().setCaretPosition(pane().getText().indexOf("1;\n") + 7); pane().replaceSelection("System"); });
    FutureTask<Object> typed = typeAfter("    System", ".");
    AttributeCompletionDialog dlg = waitFor(AttributeCompletionDialog.class);
    assertEquals("java.lang.System", dlg.getTitle());
    for (int i = 0; i < 100 && dlg.table.getRowCount() < 5; i++) Thread.sleep(100);
    ModalDialogs.onEdt(() -> {
      dlg.filterField.getSearchField().setText("currentTimeMillis");
      dlg.filterField.applyFilter();
      javax.swing.JTextField field = dlg.filterField.getSearchField();   // Down selects the first row, Enter takes it
      field.dispatchEvent(new java.awt.event.KeyEvent(field, java.awt.event.KeyEvent.KEY_PRESSED, 0, 0, java.awt.event.KeyEvent.VK_DOWN, java.awt.event.KeyEvent.CHAR_UNDEFINED));
      new CloseAction(dlg).actionPerformed(null);
    });
    typed.get(20, TimeUnit.SECONDS);
    assertTrue(pane().getText().contains("System.currentTimeMillis()"), pane().getText());
  }

  @Test @Order(2)
  void dotAfterAClassNotImportedNamesTheMissingImport() throws Exception {
    typeAfter("System.currentTimeMillis()", "; Doubler").get(20, TimeUnit.SECONDS);
    FutureTask<Object> typed = typeAfter("; Doubler", ".");
    AttributeCompletionDialog dlg = waitFor(AttributeCompletionDialog.class);
    assertEquals("b.Doubler", dlg.getTitle());
    ModalDialogs.onEdt(() -> new ReloadAction(dlg).actionPerformed(null));   // Escape
    typed.get(20, TimeUnit.SECONDS);
    ModalDialogs.onEdt(() -> { });
    assertEquals("Missing import: b.Doubler", frame.getStatusBar().getText());
  }

  @Test @Order(3)
  void dotInAStringOpensNoPopup() throws Exception {
    typeAfter("System.currentTimeMillis()", "; String s = \"a").get(20, TimeUnit.SECONDS);
    typeAfter("String s = \"a", ".").get(20, TimeUnit.SECONDS);
    assertTrue(pane().getText().contains("String s = \"a."), pane().getText());
  }

  @Test @Order(4)
  void openParenListsTheOverloadsUntilClosed() throws Exception {
    ModalDialogs.onEdt(() -> { pane().setCaretPosition(pane().getText().indexOf("\"a.") + 3); pane().replaceSelection("\"; System.getProperty"); });
    typeAfter("System.getProperty", "(").get(20, TimeUnit.SECONDS);
    ArgumentsDialog dlg = waitFor(ArgumentsDialog.class);
    for (int i = 0; i < 100 && dlg.table.getRowCount() < 2; i++) Thread.sleep(100);
    assertEquals(2, dlg.table.getRowCount());
    assertEquals(1, frame.editor.completionManager.overlays.size());
    typeAfter("System.getProperty(", "\"k\")").get(20, TimeUnit.SECONDS);   // the closing parenthesis ends it
    assertFalse(dlg.isShowing());
    ModalDialogs.onEdt(() -> frame.editor.completionManager.closeAll());
    assertTrue(frame.editor.completionManager.overlays.isEmpty());
  }

  @Test @Order(5)
  void atSignInsertsTheChosenAnnotation() throws Exception {
    typeAfter("  void m() {", "\n  ").get(20, TimeUnit.SECONDS);
    FutureTask<Object> typed = typeAfter("  void m() {\n  ", "@");
    CompletionDialog dlg = waitFor(CompletionDialog.class);
    ModalDialogs.onEdt(() -> {
      dlg.searchField.getSearchField().setText("SuppressWarnings");
      dlg.searchField.applyFilter();
      dlg.accept();
    });
    typed.get(20, TimeUnit.SECONDS);
    assertTrue(pane().getText().contains("@SuppressWarnings"), pane().getText());
  }

  @Test @Order(6)
  void annotationParenShowsItsJavadoc() throws Exception {
    typeAfter("@SuppressWarnings", "(").get(20, TimeUnit.SECONDS);
    JavaDocDialog dlg = waitFor(JavaDocDialog.class);
    assertTrue(dlg.getTitle().contains("java.lang.SuppressWarnings"), dlg.getTitle());
    ModalDialogs.onEdt(() -> frame.editor.completionManager.closeTop());
    assertFalse(dlg.isShowing());
  }

  @Test @Order(7)
  void spaceAfterImportOffersTypesAndInsertsTheChosenOne() throws Exception {
    typeAfter("import java.util.*;\n", "import").get(20, TimeUnit.SECONDS);
    FutureTask<Object> typed = typeAfter("import java.util.*;\nimport", " ");
    ImportCompletionDialog dlg = waitFor(ImportCompletionDialog.class);
    for (int i = 0; i < 100 && dlg.table.getRowCount() < 5; i++) Thread.sleep(100);
    ModalDialogs.onEdt(() -> {
      dlg.filterBar.getSearchField().setText("java.util.concurrent.TimeUnit");
      dlg.filterBar.applyFilter();
    });
    for (int i = 0; i < 50 && dlg.table.getRowCount() != 1; i++) Thread.sleep(100);
    ModalDialogs.onEdt(() -> { dlg.table.setRowSelectionInterval(0, 0); dlg.accept(); });
    typed.get(20, TimeUnit.SECONDS);
    assertTrue(pane().getText().contains("import java.util.concurrent.TimeUnit;"), pane().getText());
  }

  @Test @Order(7)
  void backspaceInTheImportListWithAnEmptyFilterCancelsIt() throws Exception {
    typeAfter("import java.util.*;\n", "import").get(20, TimeUnit.SECONDS);
    FutureTask<Object> typed = typeAfter("import java.util.*;\nimport", " ");
    ImportCompletionDialog dlg = waitFor(ImportCompletionDialog.class);
    ModalDialogs.onEdt(() -> dlg.table.dispatchEvent(new java.awt.event.KeyEvent(dlg.table, java.awt.event.KeyEvent.KEY_TYPED, 0, 0, java.awt.event.KeyEvent.VK_UNDEFINED, '\b')));
    try {
      assertFalse(dlg.isVisible(), "filter: " + dlg.filterBar.getSearchField().getText().chars().boxed().toList());
    } finally {
      ModalDialogs.onEdt(() -> dlg.setVisible(false));
      typed.get(20, TimeUnit.SECONDS);
      ModalDialogs.onEdt(() -> pane().setText(pane().getText().replace("import java.util.*;\nimport ", "import java.util.*;\n")));
    }
  }

  @Test @Order(8)
  void createVariableButtonDeclaresTheSelectedMembersResult() throws Exception {
    typeAfter("int n = 1;", "\n    System").get(20, TimeUnit.SECONDS);
    FutureTask<Object> typed = typeAfter("\n    System", ".");
    AttributeCompletionDialog dlg = waitFor(AttributeCompletionDialog.class);
    for (int i = 0; i < 100 && dlg.table.getRowCount() < 5; i++) Thread.sleep(100);
    ModalDialogs.onEdt(() -> {
      dlg.filterField.getSearchField().setText("lineSeparator");
      dlg.filterField.applyFilter();
      dlg.table.setRowSelectionInterval(0, 0);
      ModalDialogs.button(dlg, "create variable").doClick();
    });
    typed.get(20, TimeUnit.SECONDS);
    assertTrue(pane().getText().contains("final String string = System.lineSeparator();"), pane().getText());
  }
}
