package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.TimeUnit;
import javax.swing.AbstractButton;
import javax.swing.SwingUtilities;
import org.junit.jupiter.api.*;
import org.junit.jupiter.api.io.TempDir;

/** The start and the main window, in the order a new user takes them, on the scratch project. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class MainWindowTest {

  static final String GOOD = "package example;\npublic class Example {\n"
      + "  public static void main(String[] a) throws Exception {\n"
      + "    new java.io.File(\"hs_err_pid1.log\").createNewFile();   // as a crashed JVM leaves in its working folder\n"
      + "    System.out.println(\"hello from the test\"); }\n}\n";
  @TempDir static Path home;
  static AppContext frame;
  static File root;

  @BeforeAll
  static void home() {
    System.setProperty("user.home", home.toString());
    root = new File(home.toFile(), ".tide_global/scratch_project");
  }

  @Test @Order(1)
  void startShowsTheStartupDialogAndOpensTheScratchProject() throws Exception {
    Thread start = new Thread(() -> AppContext.start(new String[0]));
    start.setDaemon(true);
    start.start();
    StartupDialog dialog = null;
    for (int i = 0; i < 300 && dialog == null; i++) {
      for (Window w : Window.getWindows()) if (w instanceof StartupDialog && w.isShowing()) dialog = (StartupDialog) w;
      Thread.sleep(100);
    }
    assertNotNull(dialog, "no startup dialog");
    AbstractButton scratch = find(dialog, "Scratch project");
    SwingUtilities.invokeAndWait(scratch::doClick);
    start.join(120000);
    frame = AppContext.getInstance();
    assertTrue(AppContext.hasProject() && frame.isVisible() && !dialog.isShowing());
    assertEquals("scratch_project", AppContext.getProject().getProjectName());
  }

  @Test @Order(2)
  void scratchProjectHasItsExampleAndProjectFile() {
    assertTrue(new File(root, "src/example/Example.java").isFile());
    assertTrue(new File(root, ".tide/scratch_project.tide_project").isFile());
  }

  @Test @Order(3)
  void openProjectFindsTheExampleAndShowsItInTheEditor() throws Exception {
    SourceNode node = frame.findSourceFile("example.Example", "");
    assertNotNull(node);
    SwingUtilities.invokeAndWait(() -> frame.openSource(node, false));
    assertSame(node, frame.editor.getCurrentSource());
    assertTrue(frame.editor.getEditorPane().getText().contains("class Example"));
  }

  @Test @Order(4)
  void editAndSaveWithTheSaveKeyWritesTheFile() throws Exception {
    editAndSave(GOOD);
    assertEquals(GOOD, Files.readString(root.toPath().resolve("src/example/Example.java")));
  }

  @Test @Order(5)
  void compileProjectReportsErrorsThenWritesTheClassFile() throws Exception {
    File classFile = new File(AppContext.getProject().getClassesDir(), "example/Example.class");
    editAndSave(GOOD.replace("System.out", "int x = \"a\"; System.out"));
    frame.compileProject(true, true);
    frame.getPendingFuture().get(120, TimeUnit.SECONDS);
    assertFalse(MessageStore.getInstance().getMessagesOfClass(CompilationMessage.class).isEmpty());
    assertFalse(classFile.exists());
    editAndSave(GOOD);
    frame.compileProject(true, true);
    frame.getPendingFuture().get(120, TimeUnit.SECONDS);
    assertTrue(classFile.isFile());
    assertTrue(MessageStore.getInstance().getMessagesOfClass(CompilationMessage.class).isEmpty());
  }

  @Test @Order(6)
  void runClassWritesTheOutputIntoTheOutTab() throws Exception {
    frame.runClass("example.Example", false, false, null, "", false);
    String text = "";
    for (int i = 0; i < 300 && !text.contains("hello from the test"); i++) {
      Thread.sleep(100);
      ConsoleDocument doc = frame.outputTabs.outPanel.document;
      text = doc.getText(0, doc.getLength());
    }
    assertTrue(text.contains("hello from the test"), text);

    // the crash log the run left where it started: the Processes tab's "Crashes" lists it
    SwingUtilities.invokeAndWait(frame.outputTabs::showProcessesPanel);
    SwingUtilities.invokeAndWait(() -> {
      find(frame.getProcessMonitor(), "Crashes").doClick();
      javax.swing.JPopupMenu menu = (javax.swing.JPopupMenu) javax.swing.MenuSelectionManager.defaultManager().getSelectedPath()[0];
      menu.setVisible(false);
      assertEquals("1 VM Crashes (running project): ", ((javax.swing.JMenuItem) menu.getComponent(0)).getText());
    });
  }

  @Test @Order(7)
  void autoBuildCompilesTheSavedSources() throws Exception {
    File classFile = new File(AppContext.getProject().getClassesDir(), "example/Example.class");
    assertTrue(classFile.delete());
    frame.setAutoBuild(true);
    editAndSave(GOOD.replace("the test", "auto build"));
    frame.getPendingFuture().get(120, TimeUnit.SECONDS);
    frame.setAutoBuild(false);
    assertTrue(classFile.isFile());
  }

  @Test @Order(8)
  void savedProjectIsKnownAtTheNextStart() throws Exception {
    SwingUtilities.invokeAndWait(frame::saveProject);
    File file = new File(root, ".tide/scratch_project.tide_project").getCanonicalFile();
    boolean known = false;
    for (Object o : new ProjectList(Settings.getGlobalProperties()).getProjects()) known |= ((ProjectEntry) o).file.equals(file);
    assertTrue(known);
    ProjectSettings reopened = new ProjectSettings();
    reopened.loadState(FileUtils.loadVector(file), true, file);
    assertEquals("scratch_project", reopened.getProjectName());
  }

  @Test @Order(9)
  void recompileAllAskedWhileTheRefreshRunsCompilesOnceItIsDone() throws Exception {
    Path user = root.toPath().resolve("src/other/User.java");
    Files.createDirectories(user.getParent());
    Files.writeString(user, "package other;\npublic class User { Example e; }\n");
    // the refresh waits for the event thread, so the compile is queued while it runs
    SwingUtilities.invokeAndWait(() -> {
      ModalDialogs.item(frame.getJMenuBar(), "Refresh").doClick();
      ModalDialogs.item(frame.getJMenuBar(), "Recompile All").doClick();
    });
    frame.getPendingFuture().get(60, TimeUnit.SECONDS);
    SwingUtilities.invokeAndWait(() -> ModalDialogs.item(frame.getJMenuBar(), "Recompile All").doClick());
    frame.getPendingFuture().get(60, TimeUnit.SECONDS);
    assertNotNull(MessageStore.getInstance().getMessages("other.User"));
  }

  @Test @Order(10)
  void theJavacMessageOfAClassNotImportedOffersItsImport() {
    LineMessage m = (LineMessage) MessageStore.getInstance().getMessages("other.User").get(0);
    assertEquals("Add missing import for example.Example", ((javax.swing.Action) m.getQuickFixes().get(0)).getValue(javax.swing.Action.NAME));
  }

  @Test @Order(11)
  void tRunWithTheEclipseCompilerCompilesTheSelectedSource() throws Exception {
    File ecj = new File(org.eclipse.jdt.internal.compiler.batch.Main.class.getProtectionDomain().getCodeSource().getLocation().toURI());
    frame.project.setBooleanSetting("useECJCompiler", true);
    frame.project.setEclipseCompilerToolJar(ecj);
    SourceFile source = (SourceFile) frame.findSourceFile("example.Example", "");
    source.setCompiled(false); // as after an edit
    java.util.concurrent.CountDownLatch ran = new java.util.concurrent.CountDownLatch(1);
    SwingUtilities.invokeAndWait(() -> {
      frame.sourcesPanel.getTree().setSelectionPath(new javax.swing.tree.TreePath(source.getPath()));
      ActionBuilder.runAfterCompile(source, ran::countDown);
    });
    frame.getPendingFuture().get(60, TimeUnit.SECONDS);
    assertTrue(ran.await(20, TimeUnit.SECONDS));
  }

  @Test @Order(12)
  void aForgottenChangeIsNotWritten() throws Exception {
    File file = new File(root, ".tide/scratch_project.tide_project");
    AppContext.getProject().setAppOptions("-forgotten");
    SwingUtilities.invokeAndWait(ModalDialogs.item(frame.getJMenuBar(), "Forget Unsaved Project Changes")::doClick);
    SwingUtilities.invokeAndWait(frame::saveProject);
    ProjectSettings saved = new ProjectSettings();
    saved.loadState(FileUtils.loadVector(file), true, file);
    assertNotEquals("-forgotten", saved.getAppOptions());
  }

  @Test @Order(13)
  void refreshKeepsTheFavouritesBar() throws Exception {
    frame.project.setMainJavaName("example.Example");
    frame.favoritesPanel.loadFavorites(frame.project);
    SwingUtilities.invokeAndWait(() -> { });
    int shown = frame.favoritesPanel.content.getComponentCount();
    SwingUtilities.invokeAndWait(() -> ModalDialogs.item(frame.getJMenuBar(), "Refresh").doClick());
    frame.executor.submit(() -> { }).get(60, TimeUnit.SECONDS);
    SwingUtilities.invokeAndWait(() -> { });
    assertTrue(shown > 0 && frame.favoritesPanel.content.getComponentCount() == shown);
  }

  @Test @Order(14)
  void refreshShowsTheSourcesAtOnceAndReopensTheTabs() throws Exception {
    frame.project.removeSetting("DefaultSelectedNode"); // as in a wizard's project: the load selects no source
    SwingUtilities.invokeAndWait(frame.editor::closeAllTabs); // nor a shown one, which would expand the tree
    refresh();
    assertTrue(frame.sourcesPanel.getTree().getRowCount() > 1);
    for (String name : new String[] { "other.User", "example.Example" })
      SwingUtilities.invokeAndWait(() -> frame.openSource(frame.findSourceFile(name, ""), false));
    java.util.List tabs = frame.editor.getToolBarFiles();
    refresh();
    assertEquals(tabs, frame.editor.getToolBarFiles());
    assertEquals("example.Example", frame.editor.getCurrentSource().getQualifiedName());
  }

  @Test @Order(15)
  void refreshSourcesShowsTheSourcesAtOnce() throws Exception {
    frame.executor.submit(frame::refreshSources).get(60, TimeUnit.SECONDS); // as after an svn action, F5 or the toolbar's refresh
    SwingUtilities.invokeAndWait(() -> { });
    assertTrue(frame.sourcesPanel.getTree().getRowCount() > 1);
  }

  @Test @Order(16)
  void refreshReopensNoTabForASourceDeletedOnDisk() throws Exception {
    Files.delete(root.toPath().resolve("src/other/User.java")); // tabs other.User and example.Example, as the last test left them
    refresh();
    assertEquals(java.util.List.of("example.Example"), frame.editor.getToolBarFiles());
    assertEquals("example.Example", frame.editor.getCurrentSource().getQualifiedName());
  }

  @Test @Order(17)
  void aSourceThatCouldNotBeSavedIsWrittenAtTheNextSave() throws Exception {
    Path dir = root.toPath().resolve("src/example"), away = root.toPath().resolve("away");
    Files.writeString(root.toPath().resolve("src/other/User.java"), "package other;\npublic class User {}\n");
    refresh();
    SwingUtilities.invokeAndWait(() -> {
      frame.editor.getEditorPane().setText(GOOD + "// kept\n");
      frame.openSource(frame.findSourceFile("other.User", ""), false);
    });
    Files.move(dir, away);   // the folder is away while the save runs: it fails
    editAndSave("package other;\npublic class User {}\n");
    Files.move(away, dir);
    editAndSave("package other;\npublic class User { }\n");
    assertEquals(GOOD + "// kept\n", Files.readString(dir.resolve("Example.java")));
  }

  /** File > Refresh, waited for */
  static void refresh() throws Exception {
    SwingUtilities.invokeAndWait(() -> ModalDialogs.item(frame.getJMenuBar(), "Refresh").doClick());
    frame.executor.submit(() -> { }).get(60, TimeUnit.SECONDS);
    SwingUtilities.invokeAndWait(() -> { });
  }

  /** replaces the editor text and saves it with the save key, as the user does */
  static void editAndSave(String text) throws Exception {
    SwingUtilities.invokeAndWait(() -> {
      frame.editor.getEditorPane().setText(text);
      frame.editor.getActionForKeyStroke(KeyboardShortcuts.saveChangedKey).actionPerformed(new ActionEvent(frame.editor, 0, "save"));
    });
  }

  static AbstractButton find(Container c, String text) {
    for (Component k : c.getComponents()) {
      if (k instanceof AbstractButton && text.equals(((AbstractButton) k).getText())) return (AbstractButton) k;
      if (k instanceof Container && find((Container) k, text) != null) return find((Container) k, text);
    }
    return null;
  }
}
