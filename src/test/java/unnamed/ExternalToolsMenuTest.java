package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JTextPane;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The external tools of the Tools menu (AStyle, Git, GSD, Javadoc) on a small project. */
class ExternalToolsMenuTest {

  @AfterEach
  void closeWindow() {
    ModalDialogs.disposeMainWindow();
  }

  private static AppContext open(File tmp) throws Exception {
    System.setProperty("user.home", tmp.getPath());
    AppContext frame = new AppContext("test");
    frame.project.setRootDir(tmp);
    ModalDialogs.onEdt(frame::initComponents);
    frame.projectLoaded = true;
    return frame;
  }

  private static JMenuItem item(JMenu menu, String label) {
    for (int k = 0; k < menu.getItemCount(); k++) {
      JMenuItem it = menu.getItem(k);
      if (it != null && label.equals(it.getText())) return it;
      if (it instanceof JMenu && item((JMenu) it, label) != null) return item((JMenu) it, label);
    }
    return null;
  }

  private static void click(AppContext frame, String label) {
    ZoomDialog bar = (ZoomDialog) frame.getJMenuBar();
    for (int i = 0; i < bar.getMenuCount(); i++) {
      JMenuItem it = item(bar.getMenu(i), label);
      if (it != null) {
        ModalDialogs.open(() -> { it.doClick(); return null; });
        return;
      }
    }
    throw new AssertionError("no menu item " + label);
  }

  private static <W extends java.awt.Window> W window(Class<W> type, String titleEnd) throws Exception {
    for (int i = 0; i < 200; i++) {
      for (java.awt.Window w : java.awt.Window.getWindows()) {
        String title = w instanceof java.awt.Dialog ? ((java.awt.Dialog) w).getTitle() : w instanceof java.awt.Frame ? ((java.awt.Frame) w).getTitle() : "";
        if (type.isInstance(w) && w.isShowing() && title.endsWith(titleEnd)) return type.cast(w);
      }
      Thread.sleep(50);
    }
    throw new AssertionError("no window " + titleEnd);
  }

  private static void setPath(JDialog dlg, int index, String path) throws Exception {
    ModalDialogs.onEdt(() -> {
      ModalDialogs.findAll(dlg, FilePathField.class, new java.util.ArrayList<>()).get(index).getPathField().setText(path);
    });
  }

  /** Opens the dialog of the menu item and sets its first path field. */
  private static JDialog openWithPath(AppContext frame, String item, String title, File path) throws Exception {
    click(frame, item);
    JDialog dlg = ModalDialogs.waitFor(title);
    setPath(dlg, 0, path.getPath());
    return dlg;
  }

  /** Clicks the button and closes the message it shows, which must have this title. */
  private static void clickForMessage(JDialog dlg, String button, String messageTitle) throws Exception {
    ModalDialogs.open(() -> { ModalDialogs.button(dlg, button).doClick(); return null; });
    ModalDialogs.onEdt(ModalDialogs.waitFor(messageTitle)::dispose);
  }

  /** Writes a source of the project and scans the source folder. */
  private static SourceFile source(AppContext frame, File tmp, String name, String text) throws Exception {
    File src = new File(tmp, "src/" + name.replace('.', '/') + ".java");
    src.getParentFile().mkdirs();
    Files.write(src.toPath(), text.getBytes());
    frame.project.projectTree.scanSourceFolder(frame.project, new ProgressDialog2(frame, "scan"), true);
    return frame.project.projectTree.resolveClass(name, "");
  }

  private static String optionsText(JDialog owner) throws Exception {
    ModalDialogs.onEdt(() -> ModalDialogs.button(owner, "available options").doClick());
    JDialog shown = ModalDialogs.waitFor("Available AStyle options");
    String text = ModalDialogs.find(shown, JTextPane.class).getText();
    ModalDialogs.onEdt(shown::dispose);
    return text;
  }

  @Test
  void astyleShowsItsOptionsAndFormatsASource(@TempDir File tmp) throws Exception {
    AppContext frame = open(tmp);
    JDialog dlg = openWithPath(frame, "AStyle Formatter...", "AStyle sourceode formatter", new File(tmp, "no-astyle"));
    assertTrue(optionsText(dlg).contains("Error:"));
    setPath(dlg, 0, "/usr/bin/astyle");
    assertTrue(optionsText(dlg).contains("--style="));
    ModalDialogs.onEdt(() -> ModalDialogs.button(dlg, "Ok").doClick());
    ModalDialogs.onEdt(() -> { });
    assertEquals("/usr/bin/astyle", frame.project.getSetting("AStyle_path", ""));

    SourceFile a = source(frame, tmp, "p.A", "package p;\nclass A{void f(){int x=1;}}\n");
    ProgressDialog progress = new ProgressDialog(frame, "AStyle format", false);
    AStyleFormatter.formatFiles(List.of(a), progress);
    String formatted = new String(Files.readAllBytes(a.file.toPath()));
    assertTrue(formatted.contains("\n    void f()"), formatted);
    frame.project.setSetting("AStyle_Options", "--style=allman --indent=spaces=2");
    AStyleFormatter.formatFiles(List.of(a), progress);
    formatted = new String(Files.readAllBytes(a.file.toPath()));
    assertTrue(formatted.contains("\n  void f()\n  {"), formatted);
  }

  @Test
  void gitConsoleStartsInTheProjectOrTellsWhyNot(@TempDir File tmp) throws Exception {
    AppContext frame = open(tmp);
    JDialog dlg = openWithPath(frame, "Git...", "Git settings", new File(tmp, "no-git"));
    clickForMessage(dlg, "open git console for actual project", "Git open console error");

    File git = new File(tmp, "git");
    git.mkdirs();
    File console = new File(git, "git-cmd");
    Files.write(console.toPath(), "#!/bin/sh\npwd > started.txt\n".getBytes());
    console.setExecutable(true);
    setPath(dlg, 0, git.getPath());
    ModalDialogs.onEdt(() -> ModalDialogs.button(dlg, "open git console for actual project").doClick());
    File started = new File(tmp, "started.txt");
    for (int i = 0; i < 100 && !started.exists(); i++) Thread.sleep(50);
    assertTrue(started.exists());
    ModalDialogs.onEdt(() -> ModalDialogs.button(dlg, "Ok").doClick());
    ModalDialogs.onEdt(() -> { });
    assertEquals(git.getPath(), frame.project.getSetting("Git_path", ""));
    assertTrue(GitSupport.isGitConfigured());
  }

  @Test
  void gsdAnalysisAsksForTheJarWhenItIsMissing(@TempDir File tmp) throws Exception {
    AppContext frame = open(tmp);
    JDialog dlg = openWithPath(frame, "GSD...", "Google Singleton Detector", new File(tmp, "gsd.jar"));
    clickForMessage(dlg, "Analyse current project classes", "GSD not configured");
    assertEquals(new File(tmp, "gsd.jar").getPath(), frame.project.getSetting("GSD_path", ""));
    ModalDialogs.onEdt(dlg::dispose);
  }

  @Test
  void javadocGeneratesTheDocsAndListsTheBadTags(@TempDir File tmp) throws Exception {
    AppContext frame = open(tmp);
    frame.project.setSetting("Java_Home", System.getProperty("java.home"));
    source(frame, tmp, "p.A", "package p;\n/** A. */\npublic class A {\n  /** @param y none */\n  public void f(int x) {}\n}\n");
    click(frame, "Javadoc...");
    JDialog dlg = ModalDialogs.waitFor("JavaDoc generation");
    File docs = new File(tmp, "docs");
    setPath(dlg, 0, docs.getPath());
    ModalDialogs.onEdt(() -> ModalDialogs.button(dlg, "Generate JavaDoc").doClick());
    File index = new File(docs, "index.html");
    for (int i = 0; i < 600 && frame.project.getSetting("lastDocGen_activeTime", null) == null; i++) Thread.sleep(50);
    assertTrue(index.exists());
    for (int i = 0; i < 200 && MessageStore.getInstance().getMessages("p.A").isEmpty(); i++) Thread.sleep(50);
    assertFalse(MessageStore.getInstance().getMessages("p.A").isEmpty());
  }

  @Test
  void keystoreGeneratorMakesAKeyForTheSigningPanel(@TempDir File tmp) throws Exception {
    AppContext frame = open(tmp);
    click(frame, "Create Jar...");
    JDialog jar = window(JDialog.class, " jar file creation");
    ModalDialogs.open(() -> { ModalDialogs.button(jar, "edit...").doClick(); return null; });
    JDialog signer = ModalDialogs.waitFor("Jar Signer Settings");
    ModalDialogs.open(() -> { ModalDialogs.button(signer, "Generate a new keypair...").doClick(); return null; });
    KeystoreGeneratorDialog gen = (KeystoreGeneratorDialog) ModalDialogs.waitFor("Keystore Generator");
    ModalDialogs.open(() -> { ModalDialogs.button(gen, "PassGen").doClick(); return null; });
    ModalDialogs.onEdt(() -> { });
    String password = new String(gen.passwordField.getPassword());
    assertTrue(password.length() >= 6, password);
    assertEquals(password, new String(gen.passwordVerifyField.getPassword()));
    File keystore = new File(tmp, "keys.jks");
    ModalDialogs.onEdt(() -> {
      gen.keytoolChooser.getPathField().setText(new File(System.getProperty("java.home"), "bin/keytool").getPath());
      gen.keystoreChooser.getPathField().setText(keystore.getPath());
      gen.aliasField.setText("tester");
      gen.passwordField.setText("abc");
      gen.passwordVerifyField.setText("abc");
    });
    ModalDialogs.open(() -> { ModalDialogs.button(gen, "Generate Keys").doClick(); return null; });
    ModalDialogs.onEdt(ModalDialogs.waitFor("Keystore Generator Error")::dispose);
    assertFalse(keystore.exists());
    ModalDialogs.onEdt(() -> {
      gen.passwordField.setText("secret1");
      gen.passwordVerifyField.setText("secret1");
    });
    ModalDialogs.open(() -> { ModalDialogs.button(gen, "Generate Keys").doClick(); return null; });
    for (int i = 0; i < 400 && (gen.isShowing() || !keystore.isFile()); i++) Thread.sleep(50);
    ModalDialogs.onEdt(() -> { });
    assertTrue(keystore.isFile());
    SignerDialog panel = ModalDialogs.find(signer, SignerDialog.class);
    for (int i = 0; i < 100 && panel.getSelectedAlias().isEmpty(); i++) Thread.sleep(50);
    assertEquals("tester", panel.getSelectedAlias());
    assertEquals(keystore.getAbsolutePath(), panel.getKeystoreFile().getAbsolutePath());
    assertNull(frame.project.getSetting("keystore_password"), "the keystore password stays out of the project settings");
    ModalDialogs.onEdt(signer::dispose);
    ModalDialogs.onEdt(jar::dispose);
  }

  @Test
  void uiKeysListsTheDefaultsAndFiltersThem(@TempDir File tmp) throws Exception {
    AppContext frame = open(tmp);
    click(frame, "UI Keys");
    snow.sortabletable.UIKeysViewer viewer = window(snow.sortabletable.UIKeysViewer.class, javax.swing.UIManager.getLookAndFeel().getName());
    javax.swing.JTable table = snow.sortabletable.UIKeysViewer.getTable(viewer);
    ModalDialogs.onEdt(() -> { });
    int all = table.getRowCount();
    assertTrue(all > 100, "" + all);
    SearchFilterPanel filter = ModalDialogs.find(viewer.getContentPane(), SearchFilterPanel.class);
    ModalDialogs.onEdt(() -> { filter.getSearchField().setText("Button.background"); filter.applyFilter(); });
    ModalDialogs.onEdt(() -> { });
    assertTrue(table.getRowCount() >= 1 && table.getRowCount() < all, "" + table.getRowCount());
    ModalDialogs.onEdt(() -> { filter.getSearchField().setText("no such key here"); filter.applyFilter(); });
    ModalDialogs.onEdt(() -> { });
    assertEquals(0, table.getRowCount());
    ModalDialogs.onEdt(viewer::dispose);
  }

  @Test
  void javadocFinderListsTheDocsOfTheChosenFolder(@TempDir File tmp) throws Exception {
    AppContext frame = open(tmp);
    File docs = new File(tmp, "libs/mylib/docs");
    docs.mkdirs();
    for (String f : new String[] {"index-all.html", "allclasses-index.html", "element-list"})
      Files.write(new File(docs, f).toPath(), "p".getBytes());
    File jdkDocs = new File(tmp, "libs/jdk/docs");
    new File(jdkDocs, "api").mkdirs();
    new File(jdkDocs, "tooldocs").mkdirs();
    Files.write(new File(jdkDocs, "index.html").toPath(), "p".getBytes());
    click(frame, "Find Javadocs...");
    JavadocFinderDialog finder = (JavadocFinderDialog) ModalDialogs.waitFor("Javadocs and Projects overview");
    int before = finder.tableModel.getRowCount();
    for (File root : new File[] {new File(tmp, "src"), new File(tmp, "libs")}) {
      root.mkdirs();
      ModalDialogs.open(() -> { ModalDialogs.button(finder, "Scan for new").doClick(); return null; });
      JDialog search = ModalDialogs.waitFor("JavaDocs and Projects detection");
      ModalDialogs.onEdt(() -> {
        ModalDialogs.find(search, FileListEditor.class).setPaths(List.of(root));
        ModalDialogs.button(search, "Search now").doClick();
      });
      if (root.getName().equals("src")) ModalDialogs.onEdt(ModalDialogs.waitFor("Search done")::dispose);
    }
    for (int i = 0; i < 100 && finder.tableModel.getRowCount() < before + 2; i++) Thread.sleep(50);
    assertEquals(before + 2, finder.tableModel.getRowCount(), "the library's docs and the JDK docs");
    for (int i = 0; i < 100 && !Settings.getGlobalProperties().getFileList("Global_jdkDocRoot_hist", "", true).contains(jdkDocs.getCanonicalFile()); i++) Thread.sleep(50);
    assertTrue(Settings.getGlobalProperties().getFileList("Global_jdkDocRoot_hist", "", true).contains(jdkDocs.getCanonicalFile()), "the found folders are kept");
    ModalDialogs.onEdt(finder::dispose);
  }

  @Test
  void findBugsSettingsTellWhenTheToolIsMissing(@TempDir File tmp) throws Exception {
    AppContext frame = open(tmp);
    frame.project.setSetting("Java_Home", System.getProperty("java.home"));
    JDialog dlg = openWithPath(frame, "FindBugs...", "FindBugs static checker", new File(tmp, "findbugs"));
    ModalDialogs.onEdt(() -> ModalDialogs.button(dlg, "available options").doClick());
    JDialog shown = ModalDialogs.waitFor("Available FindBugs options");
    String text = ModalDialogs.find(shown, JTextPane.class).getText();
    assertTrue(text.contains("findbugs.jar"), text);
    assertFalse(FindBugsOptionsDialog.isConfigured());
    ModalDialogs.onEdt(shown::dispose);
    ModalDialogs.onEdt(dlg::dispose);
  }

  @Test
  void tRunAtTheCaretTellsWhenNoMemberIsThere(@TempDir File tmp) throws Exception {
    AppContext frame = open(tmp);
    SourceFile main = source(frame, tmp, "p.Main", "package p;\npublic class Main {\n  public static void main(String[] a) {}\n}\n");
    ModalDialogs.onEdt(() -> {
      frame.editor.setCurrentSource(main);
      frame.editor.editorPane.setCaretPosition(0);
      new RunAtCaretAction(frame.editor).actionPerformed(null);
    });
    for (int i = 0; i < 100 && !frame.getStatusBar().getText().contains("tRun"); i++) Thread.sleep(50);
    assertTrue(frame.getStatusBar().getText().contains("nothing to run at caret position"), frame.getStatusBar().getText());
  }

  /** The tRun form of a method taking a Date: with its null box checked the call gets null, not a date. */
  @Test
  void tRunPassesNullForADateWhoseNullBoxIsChecked(@TempDir File tmp) throws Exception {
    System.setProperty("user.home", tmp.getPath());
    java.util.List values = new java.util.ArrayList();
    ModalDialogs.onEdt(() -> {
      ParamDialog d = new ParamDialog("M", "p", "p.C", "at", true, "p.C.at", null, List.of("Date"),
          new Class[] {java.util.Date.class}, List.of("when"), new java.util.ArrayList(), values, "C.at(Date)", String.class,
          () -> { throw new Exception("no result viewer, which ends the VM"); });
      ModalDialogs.button(d.frame.getContentPane(), "null").doClick();
      d.invoke();
      d.frame.dispose();
    });
    assertEquals(java.util.Collections.singletonList(null), values);
  }

  @Test
  void typingEnterAfterABraceIndentsTheNewLine(@TempDir File tmp) throws Exception {
    AppContext frame = open(tmp);
    SourceFile t = source(frame, tmp, "p.T", "package p;\nclass T {\n}\n");
    String[] text = new String[2];
    ModalDialogs.onEdt(() -> {
      frame.editor.setCurrentSource(t);
      javax.swing.JTextPane pane = frame.editor.editorPane;
      pane.setCaretPosition(pane.getText().indexOf('{') + 1);
      pane.replaceSelection("\n");
      text[0] = pane.getText();
      pane.setCaretPosition(pane.getText().indexOf("package") + 7);
      pane.replaceSelection("\n");
      text[1] = pane.getText();
    });
    assertTrue(text[0].startsWith("package p;\nclass T {\n" + frame.editor.documentFilter.indentUnit + "\n}"), text[0]);
    assertTrue(text[1].startsWith("package\n p;"), text[1]);
  }

  /** A line break and a word typed, another source shown and this one again: undo and redo give the text back with whole elements. */
  @Test
  void undoAndRedoAfterShowingAnotherSourceKeepTheElementsWhole(@TempDir File tmp) throws Exception {
    AppContext frame = open(tmp);
    SourceFile t = source(frame, tmp, "p.T", "package p;\nclass T {\n}\n"), u = source(frame, tmp, "p.U", "package p;\n");
    StyleSheet doc = frame.editor.document;
    ModalDialogs.onEdt(() -> {
      frame.editor.setCurrentSource(t);
      frame.editor.editorPane.setCaretPosition(20);
      frame.editor.editorPane.replaceSelection("\n");
      frame.editor.editorPane.replaceSelection("int x;");
      frame.editor.setCurrentSource(u);
      frame.editor.setCurrentSource(t);
      doc.undo();
      doc.undo();
    });
    assertEquals("package p;\nclass T {\n}\n", doc.getContentText());
    BackgroundStylerTest.assertElementsWhole(doc);
    ModalDialogs.onEdt(() -> { doc.redo(); doc.redo(); });
    assertEquals("package p;\nclass T {\n" + frame.editor.documentFilter.indentUnit + "int x;\n}\n", doc.getContentText());
    BackgroundStylerTest.assertElementsWhole(doc);
  }

  @Test
  void jnlpParametersOfTheJarCreationAreKept() throws Exception {
    // the jar creation goes on in the background after the parameters: its folder is left to it
    File tmp = Files.createTempDirectory("jnlp").toFile();
    AppContext frame = open(tmp);
    source(frame, tmp, "p.T", "package p;\nclass T {}\n");
    frame.project.setSetting("Java_Home", System.getProperty("java.home"));
    frame.project.setMainJavaName("p.T");
    click(frame, "Create Jar...");
    JDialog jar = window(JDialog.class, " jar file creation");
    ModalDialogs.onEdt(() -> {
      ModalDialogs.button(jar, "Advanced mode >>").doClick();
      ModalDialogs.button(jar, "JNLP launcher").doClick();
    });
    ModalDialogs.onEdt(() -> ModalDialogs.button(jar, "Create Jar").doClick());
    JDialog jnlp = ModalDialogs.waitFor("JNLP launcher parameters");
    ModalDialogs.onEdt(() -> {
      ModalDialogs.find(jnlp, javax.swing.JTextField.class).setText("http://localhost/apps");
      ModalDialogs.button(jnlp, "Ok").doClick();
    });
    for (int i = 0; i < 200 && findJnlp(tmp).length == 0; i++) Thread.sleep(50);
    assertEquals("http://localhost/apps/", frame.project.getSetting("JNLP_codebase", ""));
  }

  private static File[] findJnlp(File dir) throws Exception {
    try (java.util.stream.Stream<java.nio.file.Path> all = Files.walk(dir.toPath())) {
      return all.filter(p -> p.toString().endsWith(".jnlp")).map(java.nio.file.Path::toFile).toArray(File[]::new);
    }
  }
}
