package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Rectangle;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.MenuElement;
import javax.swing.MenuSelectionManager;
import javax.swing.text.StyleConstants;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Options > Apply Theme on an open editor; the editor popup, its code wizards and the parameter names of a JDK method. */
class ThemeAndLookupTest {

  @TempDir static File home;
  static AppContext frame;
  static final String SRC = "package a;\n\nimport javax.swing.JOptionPane;\n\npublic class Alpha {\n  void show() {\n    JOptionPane.showMessageDialog(null, \"x\");\n  }\n}\n";
  static final String WORDS = "package a;\n\npublic class Words extends java.util.AbstractList<String> {\n  public int size() { return 0; }\n}\n";

  @BeforeAll
  static void openProject() throws Exception {
    System.setProperty("user.home", home.getPath());
    File f = new File(home, "p/src/a/Alpha.java");
    f.getParentFile().mkdirs();
    Files.writeString(f.toPath(), SRC);
    Files.writeString(new File(home, "p/src/a/Words.java").toPath(), WORDS);
    Files.writeString(new File(home, "p/src/a/Items.java").toPath(), "package a;\n\npublic class Items extends java.util.AbstractList<String> {\n}\n");
    frame = new AppContext("test");
    ModalDialogs.onEdt(frame::initComponents);
    frame.project.setRootDir(new File(home, "p"));
    frame.project.setJavaHome(new File(System.getProperty("java.home")));
    frame.loadProject(true, false);
    for (int i = 0; i < 300 && frame.project.libraryTree.findClass("javax.swing.JOptionPane", true) == null; i++) Thread.sleep(100);
    SourceNode node = frame.findSourceFile("a.Alpha", "");
    ModalDialogs.onEdt(() -> { frame.setSize(900, 700); frame.setVisible(true); frame.openSource(node, true); });
    SourceAnalysisLauncher.startAnalysis(node, SRC);
    for (int i = 0; i < 100 && node.getSourceModel() == null; i++) Thread.sleep(100);
  }

  @AfterAll
  static void close() {
    ModalDialogs.disposeMainWindow();
  }

  /** The look and feel reinstalled by Apply Theme leaves the editor in the theme's (monospaced) font and background. */
  @Test
  void applyThemeKeepsTheEditorFont() throws Exception {
    String family = ThemeManager.getInstance().getBaseFont().getFamily();
    ModalDialogs.onEdt(() -> new ApplyThemeAction(null).actionPerformed(null));
    ModalDialogs.onEdt(() -> { }); // the editors restyle in a task queued by the change
    assertEquals(family, StyleConstants.getFontFamily(frame.editor.document.getStyle("default")));
    // the area right of the text keeps the theme colour: Nimbus paints its own grey for a UIResource background
    assertFalse(frame.editor.getScrollPane().getViewport().getBackground() instanceof javax.swing.plaf.UIResource);
  }

  /** The editor popup on a called method offers the method, not a field of that name. */
  @Test
  void popupOnACalledMethodOffersTheMethod() throws Exception {
    Map<String, JMenuItem> items = new LinkedHashMap<>();
    for (MenuElement m : popupAt(SRC.indexOf("showMessageDialog") + 3).getSubElements())
      if (m instanceof JMenuItem) items.put(((JMenuItem) m).getText(), (JMenuItem) m);
    assertTrue(items.containsKey("Method showMessageDialog"), "" + items.keySet());
    ModalDialogs.onEdt(items.get("Method showMessageDialog")::doClick);
    String line = "", text = "";
    for (int i = 0; i < 100 && !line.contains("void showMessageDialog(") && !text.startsWith("Compiled from"); i++) {
      Thread.sleep(100);
      StyleSheet doc = frame.editor.document;
      int caret = frame.editor.getEditorPane().getCaretPosition();
      int[] lc = DocumentUtils.getLineAndColumn(doc, caret);
      line = doc.getText(caret - lc[1], Math.min(120, doc.getLength() - caret + lc[1]));
      text = frame.editor.getDocumentText();
    }
    // the caret goes to the method in the JDK's source; without src.zip the class shows javap's listing (no outline to jump in)
    assertTrue(line.contains("void showMessageDialog(") || text.startsWith("Compiled from") && text.contains("void showMessageDialog("), line);
  }

  /** "Implement Abstract Methods" on a JDK type written with type arguments: those arguments, and only the methods the class lacks. */
  @Test
  void implementAbstractMethodsWritesWhatTheClassLacks() throws Exception {
    SourceNode words = frame.findSourceFile("a.Words", "");
    ModalDialogs.onEdt(() -> frame.openSource(words, true));
    SourceAnalysisLauncher.startAnalysis(words, WORDS);
    for (int i = 0; i < 100 && words.getSourceModel() == null; i++) Thread.sleep(100);
    JMenuItem implement = ModalDialogs.item(popupAt(WORDS.indexOf("AbstractList") + 2), "Implement Abstract Methods Of AbstractList...");
    ModalDialogs.onEdt(implement::doClick);
    String text = frame.editor.document.getContentText();
    ModalDialogs.onEdt(() -> frame.openSource(frame.findSourceFile("a.Alpha", ""), true));
    assertEquals(WORDS.replace("> {\n", "> {\n\n   @Override\n   public String get(int arg0) {\n      return null; // TODO\n   }\n"), text);
  }

  /** "Override Methods" writes a method's own type variable as its erasure, as the types are written without type arguments. */
  @Test
  void overrideMethodsErasesTheMethodsTypeVariables() throws Exception {
    SourceNode items = frame.findSourceFile("a.Items", "");
    ModalDialogs.onEdt(() -> frame.openSource(items, true));
    SourceAnalysisLauncher.startAnalysis(items, items.getSourceText());
    for (int i = 0; i < 100 && items.getSourceModel() == null; i++) Thread.sleep(100);
    ModalDialogs.onEdt(ModalDialogs.item(popupAt(items.getSourceText().indexOf("AbstractList") + 2), "Override Methods Of AbstractList...")::doClick);
    String text = frame.editor.document.getContentText();
    ModalDialogs.onEdt(() -> frame.openSource(frame.findSourceFile("a.Alpha", ""), true));
    assertTrue(text.contains("public Object[] toArray(Object[] arg0) {") && text.contains("public Object[] toArray(IntFunction arg0) {"), text);
    assertFalse(text.contains("T[]"), text);
  }

  /** The editor popup at the offset of the open source, hidden again. */
  static JPopupMenu popupAt(int offset) throws Exception {
    JPopupMenu[] menu = new JPopupMenu[1];
    ModalDialogs.onEdt(() -> {
      try {
        Rectangle r = frame.editor.getEditorPane().modelToView(offset);
        frame.editor.actionFactory.showPopupMenu(new MouseEvent(frame.editor.getEditorPane(), MouseEvent.MOUSE_PRESSED, 0,
            InputEvent.BUTTON3_DOWN_MASK, r.x + 1, r.y + r.height / 2, 1, true, MouseEvent.BUTTON3), frame.editor.document);
      } catch (Exception ex) {
        throw new RuntimeException(ex);
      }
      menu[0] = (JPopupMenu) MenuSelectionManager.defaultManager().getSelectedPath()[0];
      menu[0].setVisible(false);
    });
    return menu[0];
  }

  /** The parameter names of a library method are read from its class file through javap. */
  @Test
  void libraryMethodParameterNamesComeFromJavap() throws Exception {
    java.lang.reflect.Method m = javax.swing.JOptionPane.class.getMethod("showMessageDialog", java.awt.Component.class, Object.class);
    MemberInfo mi = ParamCache.getInstance().getDecompiledMember(m, true, false);
    assertNotNull(mi);
    assertEquals("[parentComponent, message]", "" + mi.getParams().stream().map(p -> ((LocalVariable) p).name).toList());
  }
}
