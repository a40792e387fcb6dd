package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.EventQueue;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;
import javax.swing.JDialog;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.MenuElement;
import javax.swing.MenuSelectionManager;
import javax.swing.text.AttributeSet;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The source editor's popup menu and the searches it opens, on a one-file project. */
class EditorContextMenuTest {

  @TempDir static File root;
  static AppContext frame;
  static final String SRC = "package a;\n\npublic class Alpha {\n  String s = \"Hello World\";\n  int count() { return count + 1; }\n  int count;\n  void loop(Alpha[] arr) {\n  }\n}\n// end";

  @BeforeAll
  static void setUp() throws Exception {
    System.setProperty("user.home", root.getAbsolutePath());
    if (AppContext.mainFrame == null) new AppContext("test");
    frame = AppContext.mainFrame;
    if (frame.editor == null) EventQueue.invokeAndWait(frame::initComponents);
    File f = new File(root, "src/a/Alpha.java");
    f.getParentFile().mkdirs();
    Files.writeString(f.toPath(), SRC);
    ProjectSettings ps = frame.project;
    ps.setRootDir(root);
    ps.projectTree.scanSourceFolder(ps, new ProgressDialog2(frame, "scan"), true);
    SourceFile alpha = ps.projectTree.resolveClass("a.Alpha", "");
    frame.projectLoaded = true;
    frame.project.createCloseTask().call(); // the class files index, as opening a project builds it
    EventQueue.invokeAndWait(() -> { frame.openSource(alpha, false); frame.setVisible(true); });
  }

  @AfterAll
  static void close() {
    ModalDialogs.disposeMainWindow();
  }

  /** Right-click on a word: copy/paste, then "Highlight All" marks each occurrence in text and scroll bar. */
  @Test
  void wordMenuHighlightsAllOccurrences() throws Exception {
    Map<String, JMenuItem> items = menuAt(SRC.indexOf("count +") + 2, 0);
    assertTrue(items.containsKey("Copy") && items.containsKey("Paste"), "" + items.keySet());
    ModalDialogs.onEdt(items.get("Highlight All \"count\"")::doClick);
    assertEquals(3, frame.editor.getHighlighter().occurrenceHighlights.size());
    assertTrue(frame.editor.verticalScrollBar.getToolTipText().matches("3 occ\\w* of  \"count\""), frame.editor.verticalScrollBar.getToolTipText());
  }

  /** Shift + right-click turns to the web look-ups and the string explorer, without the clipboard items. */
  @Test
  void extendedMenuOffersLookUps() throws Exception {
    Map<String, JMenuItem> items = menuAt(SRC.indexOf("World") + 1, InputEvent.SHIFT_DOWN_MASK);
    assertTrue(items.containsKey("Search in Wikipedia") && items.containsKey("Explore string"), "" + items.keySet());
    assertFalse(items.containsKey("Copy"), "" + items.keySet());
  }

  /** "Global Search" opens the project search primed with the word; its hits go to the marker store. */
  @Test
  void globalSearchFindsEveryHitInTheProject() throws Exception {
    MarkerStore.getInstance().clear();
    JMenuItem global = menuAt(SRC.indexOf("count +") + 2, 0).get("Global Search \"count\"");
    ModalDialogs.open(() -> { global.doClick(); return null; });
    SearchDialog d = (SearchDialog) ModalDialogs.waitFor("Search in 1 files");
    assertEquals("count", d.searchField.getText());
    ModalDialogs.onEdt(() -> ModalDialogs.button(d, "Search").doClick());
    for (int i = 0; i < 100 && hits() < 3; i++) Thread.sleep(100);
    assertEquals(3, hits(), "" + MarkerStore.getInstance().byFile);
    for (int i = 0; i < 50 && ResultsPanel.getInstance().table.getRowCount() < 3; i++) Thread.sleep(100);
    assertEquals(3, ResultsPanel.getInstance().table.getRowCount(), "one row per hit in the results tab");
    ModalDialogs.onEdt(() -> ResultsPanel.getInstance().showResult(ResultsPanel.getInstance().tableModel.getResultAt(0)));
    assertEquals("count", frame.editor.getEditorPane().getSelectedText(), "a double-clicked row selects its hit");
  }

  /** A regex that does not compile colours the search field as an error; cancel searches nothing. */
  @Test
  void badRegexIsFlaggedInTheSearchField() throws Exception {
    JMenuItem global = menuAt(SRC.indexOf("count +") + 2, 0).get("Global Search \"count\"");
    ModalDialogs.open(() -> { global.doClick(); return null; });
    SearchDialog d = (SearchDialog) ModalDialogs.waitFor("Search in 1 files");
    ModalDialogs.onEdt(() -> { d.regexCheckBox.doClick(); d.searchField.setText("count("); });
    for (int i = 0; i < 50 && !d.searchField.getForeground().equals(ThemeManager.getInstance().getErrorColor()); i++) Thread.sleep(100);
    assertEquals(ThemeManager.getInstance().getErrorColor(), d.searchField.getForeground());
    ModalDialogs.onEdt(() -> ModalDialogs.button(d, "Cancel").doClick());
    assertFalse(d.isShowing());
  }

  /** Once the source is parsed, the menu on an array offers a loop over it and inserts the loop. */
  @Test
  void arrayMenuInsertsALoop() throws Exception {
    SourceFile alpha = (SourceFile) frame.editor.getCurrentSource();
    SourceAnalysisLauncher.startAnalysis(alpha, frame.editor.document.getContentText());
    for (int i = 0; i < 100 && alpha.getSourceModel() == null; i++) Thread.sleep(100);
    JMenuItem loop = menuAt(SRC.indexOf("arr)") + 1, 0).get("Iterate Over Array of a.Alpha ");
    assertNotNull(loop);
    ModalDialogs.onEdt(loop::doClick);
    String text = frame.editor.document.getContentText();
    assertTrue(text.contains("for(final a.Alpha alpha : arr) {"), text);
    ModalDialogs.onEdt(() -> frame.editor.getActionForKeyStroke(KeyboardShortcuts.undoKey).actionPerformed(new ActionEvent(frame.editor, 0, "Undo")));
  }

  /** A keyword is no field: the menu on "public" offers no Field item, the one on a field of the class does. */
  @Test
  void fieldItemOnlyForAFieldThatResolves() throws Exception {
    SourceFile alpha = (SourceFile) frame.editor.getCurrentSource();
    SourceAnalysisLauncher.startAnalysis(alpha, frame.editor.document.getContentText());
    for (int i = 0; i < 100 && alpha.getSourceModel() == null; i++) Thread.sleep(100);
    assertFalse(menuAt(SRC.indexOf("public") + 2, 0).containsKey("Field public"));
    assertTrue(menuAt(SRC.indexOf("count +") + 2, 0).containsKey("Field count"));
  }

  /** Ctrl+Z undoes an edit of the source, Ctrl+R redoes it. */
  @Test
  void undoAndRedoAnEdit() throws Exception {
    ModalDialogs.onEdt(() -> {
      try {
        StyleSheet doc = frame.editor.document;
        String before = doc.getText(0, doc.getLength());
        doc.insertString(0, "// added\n", null);
        frame.editor.getActionForKeyStroke(KeyboardShortcuts.undoKey).actionPerformed(new ActionEvent(frame.editor, 0, "Undo"));
        assertEquals(before, doc.getText(0, doc.getLength()));
        frame.editor.getActionForKeyStroke(KeyboardShortcuts.redoKey).actionPerformed(new ActionEvent(frame.editor, 0, "Redo"));
        assertEquals("// added\n" + before, doc.getText(0, doc.getLength()));
        frame.editor.getActionForKeyStroke(KeyboardShortcuts.undoKey).actionPerformed(new ActionEvent(frame.editor, 0, "Undo"));
      } catch (Exception e) {
        throw new RuntimeException(e);
      }
    });
  }

  /**
   * Ctrl+Z and Ctrl+R restyle the text as an edit does: "// " typed before "int count;", undone and redone. SRC ends in a
   * comment, so the styler is styled to the end and its idle checks restyle nothing.
   */
  @Test
  void undoAndRedoRestyleTheText() throws Exception {
    StyleSheet doc = frame.editor.document;
    int at = SRC.indexOf("int count;");
    ModalDialogs.onEdt(() -> { frame.editor.getEditorPane().setCaretPosition(at); frame.editor.getEditorPane().replaceSelection("// "); });
    assertTrue(colouredWithin5s(doc, at + 3, doc.getCommentStyle()), "typed");
    ModalDialogs.onEdt(() -> frame.editor.getActionForKeyStroke(KeyboardShortcuts.undoKey).actionPerformed(new ActionEvent(frame.editor, 0, "Undo")));
    assertTrue(colouredWithin5s(doc, at, doc.getKeywordStyle()), "undone");
    ModalDialogs.onEdt(() -> frame.editor.getActionForKeyStroke(KeyboardShortcuts.redoKey).actionPerformed(new ActionEvent(frame.editor, 0, "Redo")));
    assertTrue(colouredWithin5s(doc, at + 3, doc.getCommentStyle()), "redone");
    ModalDialogs.onEdt(() -> frame.editor.getActionForKeyStroke(KeyboardShortcuts.undoKey).actionPerformed(new ActionEvent(frame.editor, 0, "Undo")));
  }

  /** The Out tab's popup on a word highlights each of its occurrences. */
  @Test
  void outputPopupHighlightsTheWord() throws Exception {
    OutputPane out = frame.outputTabs.outPanel;
    ModalDialogs.onEdt(() -> {
      try {
        out.document.appendLine("zebrafish beta zebrafish");
        int at = out.document.getContentText().lastIndexOf("zebrafish") + 1;
        Rectangle r = out.textPane.modelToView(at);
        MouseEvent e = new MouseEvent(out.textPane, MouseEvent.MOUSE_PRESSED, 0, 0, r.x, r.y + r.height / 2, 1, true, MouseEvent.BUTTON3);
        JPopupMenu menu = out.createPopupMenu(e);
        for (MenuElement m : menu.getSubElements())
          if (("Highlight All \"zebrafish\"").equals(((JMenuItem) m).getText())) ((JMenuItem) m).doClick();
        assertEquals(2, out.highlights.size());
      } catch (Exception ex) {
        throw new RuntimeException(ex);
      }
    });
  }

  /** With a selection, the Out tab's popup copies it as it is or without its "> " quote prefixes. */
  @Test
  void outputPopupCopiesWithoutQuotes() throws Exception {
    OutputPane out = frame.outputTabs.outPanel;
    ModalDialogs.onEdt(() -> {
      out.document.appendLine("> first\n> second");
      String text = out.document.getContentText();
      out.textPane.select(text.lastIndexOf("> first"), text.lastIndexOf("second") + 6);
      MouseEvent e = new MouseEvent(out.textPane, MouseEvent.MOUSE_PRESSED, 0, 0, 1, 1, 1, true, MouseEvent.BUTTON3);
      Map<String, JMenuItem> items = new LinkedHashMap<>();
      for (MenuElement m : out.createPopupMenu(e).getSubElements()) items.put(((JMenuItem) m).getText(), (JMenuItem) m);
      items.get("Copy").doClick();
      assertEquals("> first\n> second", Clipboard2.getInstance().getHistory().get(0));
      items.get("Copy without \"> \" quotes").doClick();
      assertEquals("first\r\nsecond", Clipboard2.getInstance().getHistory().get(0));
    });
  }

  static int hits() {
    int n = 0;
    for (java.util.List<SourceLocation> l : MarkerStore.getInstance().byFile.values()) n += l.size();
    return n;
  }

  /** Waits for the colour of the character at offset; the styler's idle check only comes every 10 s. */
  static boolean colouredWithin5s(StyleSheet doc, int offset, AttributeSet style) throws InterruptedException {
    for (long end = System.currentTimeMillis() + 5000; System.currentTimeMillis() < end; Thread.sleep(50))
      if (BackgroundStylerTest.isStyled(doc, offset, style)) return true;
    return false;
  }

  static Map<String, JMenuItem> menuAt(int offset, int modifiers) throws Exception {
    Map<String, JMenuItem> items = new LinkedHashMap<>();
    EventQueue.invokeAndWait(() -> {
      try {
        Rectangle r = frame.editor.getEditorPane().modelToView(offset);
        MouseEvent e = new MouseEvent(frame.editor.getEditorPane(), MouseEvent.MOUSE_PRESSED, 0, modifiers | InputEvent.BUTTON3_DOWN_MASK,
            r.x + 1, r.y + r.height / 2, 1, true, MouseEvent.BUTTON3);
        frame.editor.actionFactory.showPopupMenu(e, frame.editor.document);
        JPopupMenu menu = (JPopupMenu) MenuSelectionManager.defaultManager().getSelectedPath()[0];
        for (MenuElement m : menu.getSubElements()) if (m instanceof JMenuItem) items.put(((JMenuItem) m).getText(), (JMenuItem) m);
        menu.setVisible(false);
      } catch (Exception ex) {
        throw new RuntimeException(ex);
      }
    });
    return items;
  }
}
