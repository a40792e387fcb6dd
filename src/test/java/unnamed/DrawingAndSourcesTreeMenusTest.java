package unnamed;

import static unnamed.ModalDialogs.item;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Window;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.TimeUnit;
import javax.swing.JDialog;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.MenuElement;
import org.junit.jupiter.api.*;
import org.junit.jupiter.api.io.TempDir;

/** Main-menu, toolbar and tab-icon jobs of the drawing tools, the class index and the sources tree, on the scratch project. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class DrawingAndSourcesTreeMenusTest {
  @TempDir static Path home;
  static AppContext frame;
  static ZoomDialog bar;

  @BeforeAll
  static void start() throws Exception {
    System.setProperty("user.home", home.toString());
    File file = AppHolder.frame.createScratchProject();
    File src = new File(file.getParentFile().getParentFile(), "src/example");
    String example = java.nio.file.Files.readString(new File(src, "Example.java").toPath());
    java.nio.file.Files.writeString(new File(src, "Twin.java").toPath(), "// a copy\n" + example.replace("Example", "Twin").replace("\n", "  \n"));
    java.nio.file.Files.writeString(new File(src, "Empty.java").toPath(), "");
    Thread start = new Thread(() -> AppContext.start(new String[] { file.getPath() }));
    start.start();
    start.join(120000);
    frame = AppContext.getInstance();
    bar = (ZoomDialog) frame.getJMenuBar();
  }

  @AfterAll
  static void stop() {
    for (Window w : Window.getWindows()) if (w instanceof JDialog) w.dispose();
    ModalDialogs.disposeMainWindow();
  }

  static void click(String text) throws Exception {
    JMenuItem it = item(bar, text);
    assertNotNull(it, text);
    ModalDialogs.onEdt(it::doClick);
  }

  static JDialog dialogStartingWith(String title) throws Exception {
    for (int i = 0; i < 100; i++) {
      for (Window w : Window.getWindows())
        if (w instanceof JDialog && w.isShowing() && ((JDialog) w).getTitle().startsWith(title)) return (JDialog) w;
      Thread.sleep(100);
    }
    throw new AssertionError("no dialog " + title);
  }

  @Test @Order(1)
  void newsAndOpacityPresetsFromTheMenu() throws Exception {
    click("News");
    assertTrue(ModalDialogs.waitFor("tIDE News").isShowing());
    click("90%");
    assertEquals(0.90f, frame.getRootPane().getClientProperty("Window.alpha"));
    ModalDialogs.onEdt(() -> bar.zoomPanel.setValue(75));
    assertEquals(0.75f, frame.getRootPane().getClientProperty("Window.alpha"));
    click("95%");
    assertEquals(0.95f, frame.getRootPane().getClientProperty("Window.alpha"));
  }

  @Test @Order(2)
  void selectPackageOfTheSelectedSource() throws Exception {
    SourceFile example = (SourceFile) frame.findSourceFile("example.Example", "");
    ModalDialogs.onEdt(() -> frame.sourcesPanel.getTree().clearSelection());
    click("Select Package of Selected Source");   // nothing selected: nothing happens
    assertNull(frame.sourcesPanel.getSelectedNode());
    ModalDialogs.onEdt(() -> frame.sourcesPanel.selectSource(example, true));
    click("Select Package of Selected Source");
    assertSame(example.getParentSource(), frame.sourcesPanel.getSelectedNode());
  }

  @Test @Order(3)
  void projectFilesAndPackagesExplorers() throws Exception {
    click("Project Files...");
    assertTrue(dialogStartingWith("Project files explorer").getTitle().contains("(3 files)"));
    ModalDialogs.onEdt(() -> {
      frame.navigationToolBar.showExplorerMenu(frame.navigationToolBar);
      MenuElement[] path = javax.swing.MenuSelectionManager.defaultManager().getSelectedPath();
      item(path[0], "Project Packages Explorer").doClick();
      ((JPopupMenu) path[0]).setVisible(false);
    });
    assertTrue(dialogStartingWith("Project packages explorer").getTitle().contains("1 packages"));
  }

  /** Presses the Files tab's icon and returns the backup popup it shows. */
  static JPopupMenu backupMenu() throws Exception {
    javax.swing.JComponent icon = frame.outputTabs.filesTab.getIconLabel();
    ModalDialogs.onEdt(() -> icon.dispatchEvent(new MouseEvent(icon, MouseEvent.MOUSE_PRESSED, 0, 0, 2, 2, 1, false)));
    MenuElement[] path = javax.swing.MenuSelectionManager.defaultManager().getSelectedPath();
    return path.length > 0 && path[0] instanceof JPopupMenu ? (JPopupMenu) path[0] : null;
  }

  @Test @Order(4)
  void filesTabIconMakesAProjectBackup() throws Exception {
    JPopupMenu menu = backupMenu();
    assertNotNull(item(menu, "Backups Explorer..."));
    JMenuItem backup = item(menu, "Project Backup...");
    // an empty backup name writes nothing
    ModalDialogs.open(() -> { menu.setVisible(false); backup.doClick(); return null; });
    JDialog ask = ModalDialogs.waitFor("Project Backup");
    ModalDialogs.onEdt(() -> {
      ModalDialogs.find(ask.getContentPane(), javax.swing.JTextField.class).setText(" ");
      ModalDialogs.button(ask, "Create").doClick();
    });
    assertFalse(frame.project.getBackupDir().exists() && frame.project.getBackupDir().list().length > 0);

    JMenuItem again = item(backupMenu(), "Project Backup...");
    ModalDialogs.open(() -> { again.doClick(); return null; });
    JDialog named = ModalDialogs.waitFor("Project Backup");
    ModalDialogs.onEdt(() -> {
      ModalDialogs.find(named.getContentPane(), javax.swing.JTextField.class).setText("first");
      ModalDialogs.button(named, "Create").doClick();
    });
    JDialog done = ModalDialogs.waitFor("Project Backup");
    ModalDialogs.onEdt(() -> ModalDialogs.button(done, "OK").doClick());
    try (java.util.zip.ZipFile zip = new java.util.zip.ZipFile(new File(frame.project.getBackupDir(), "first.zip"))) {
      assertNotNull(zip.getEntry("src/example/Example.java"));   // as the backups explorer reads it
    }
    JPopupMenu next = backupMenu();
    boolean told = false;
    for (MenuElement e : next.getSubElements()) told |= ((JMenuItem) e).getText().startsWith("Last full backup: ");
    ModalDialogs.onEdt(() -> next.setVisible(false));
    assertTrue(told);
  }

  @Test @Order(5)
  void buildFillsTheClassCacheAndDeleteAllClassesMovesThemThere() throws Exception {
    ProjectSettings ps = frame.project;
    File cached = new File(ps.getClassesTempDir(), "example/Example.class");
    File classes = new File(ps.getClassesDir(), "example");
    frame.compileProject(true, true);
    frame.getPendingFuture().get(120, TimeUnit.SECONDS);
    ps.getClassFilesManager().reloadCache();   // runs after the after-build copy queued before it
    assertTrue(new File(classes, "Example.class").isFile());
    assertTrue(cached.isFile());

    assertTrue(cached.delete());
    click("Delete All Classes");
    ps.getClassFilesManager().reloadCache();
    assertTrue(cached.isFile());
    assertFalse(classes.exists());
    assertNotNull(ps.getClassFilesManager().findClass("example.Example"));
    // a second delete finds no classes dir and leaves the cache as it is
    ps.getClassFilesManager().deleteAllClassesOnDisk().get(60, TimeUnit.SECONDS);
    assertTrue(cached.isFile());

    // compiling one source from the tree popup caches its class too
    assertTrue(cached.delete());
    nodeMenu((SourceFile) frame.findSourceFile("example.Example", ""), "Compile");
    frame.getPendingFuture().get(120, TimeUnit.SECONDS);
    ps.getClassFilesManager().reloadCache();
    assertTrue(new File(classes, "Example.class").isFile());
    assertTrue(cached.isFile());
  }

  /** Selects the node in the sources tree, opens the tree's popup on it and clicks the item. */
  static void nodeMenu(SourceFile node, String itemText) throws Exception {
    ModalDialogs.onEdt(() -> clickNodeMenu(node, itemText));
  }

  static void clickNodeMenu(SourceFile node, String itemText) {
    frame.sourcesPanel.selectSource(node, true);
    NodeMouseMenu menu = new NodeMouseMenu(node, new MouseEvent(frame.sourcesPanel, 0, 0, 0, 5, 5, 1, true), frame.sourcesPanel);
    menu.setVisible(false);
    item(menu, itemText).doClick();
  }

  static String text(javax.swing.text.Document doc) throws Exception {
    return doc.getText(0, doc.getLength());
  }

  @Test @Order(6)
  void duplicatesAndTrailingSpacesFromTheTreePopup() throws Exception {
    SourceFile twin = (SourceFile) frame.findSourceFile("example.Twin", "");
    nodeMenu(twin.getParentSource(), "Find Duplicate Sources");
    String out = text(frame.outputTabs.outPanel.document);
    assertTrue(out.contains("Possibly same code: "), out);
    assertTrue(out.contains("Empty content "), out);   // the empty file is named, not compared
    assertTrue(out.contains("found 1 possible"), out);

    nodeMenu(twin, "Remove Trailing Spaces");
    Path path = twin.getFile().toPath();
    for (int i = 0; i < 100 && java.nio.file.Files.readString(path).contains(" \n"); i++) Thread.sleep(100);
    assertFalse(java.nio.file.Files.readString(path).contains(" \n"));
    for (int i = 0; i < 100 && !text(frame.getStatusLog().document).contains("removed in 1 file"); i++) Thread.sleep(100);
    assertTrue(text(frame.getStatusLog().document).contains("characters removed in 1 file"));
  }

  /** Clicks the "..." button of a charset tool and the first glyph of the popup it opens; returns that glyph. */
  static String pickGlyph(java.awt.Container tool) throws Exception {
    String[] glyph = new String[1];
    ModalDialogs.onEdt(() -> {
      ModalDialogs.button(tool, "...").doClick();
      MenuElement[] path = javax.swing.MenuSelectionManager.defaultManager().getSelectedPath();
      javax.swing.JButton first = ModalDialogs.find((JPopupMenu) path[0], javax.swing.JButton.class);
      glyph[0] = first.getText();
      first.doClick();
    });
    return glyph[0];
  }

  @Test @Order(7)
  void charsetToolsInsertSpecialCharacters() throws Exception {
    click("Charset Converter");
    ConverterFrame converter = null;
    for (int i = 0; i < 50 && converter == null; i++) {
      for (Window w : Window.getWindows()) if (w instanceof ConverterFrame && w.isShowing()) converter = (ConverterFrame) w;
      Thread.sleep(100);
    }
    ConverterFrame f = converter;
    ModalDialogs.onEdt(() -> f.textArea.setText("x"));
    assertEquals("x" + pickGlyph(f), f.textArea.getText());
    ModalDialogs.onEdt(f::dispose);

    click("Charset Explorer");
    CharsetPanel panel = null;
    for (int i = 0; i < 50 && panel == null; i++) {
      for (Window w : Window.getWindows())
        if (w.isShowing() && w instanceof javax.swing.JFrame) panel = ModalDialogs.find(((javax.swing.JFrame) w).getContentPane(), CharsetPanel.class);
      Thread.sleep(100);
    }
    CharsetPanel p = panel;
    ModalDialogs.onEdt(() -> p.input.setText(""));
    assertEquals(pickGlyph(p), p.input.getText());
    // "Aé" encoded, UTF-8 selected: its three bytes, not the encoder's whole buffer
    ModalDialogs.onEdt(() -> {
      p.input.setText("A\u00e9");
      ModalDialogs.button(p, "Encode").doClick();
      for (int r = 0; r < p.table.getRowCount(); r++)
        if ("UTF-8".equals(p.table.getValueAt(r, 0))) p.table.setRowSelectionInterval(r, r);
    });
    assertTrue(p.outputPane.getText().startsWith("3 bytes: \t[65, -61, -87]"), p.outputPane.getText());
    ModalDialogs.onEdt(() -> SwingUtils.getParentWindow(p).dispose());
  }

  @Test @Order(8)
  void historyMenuListsEditedAndExternallyChangedSources() throws Exception {
    SourceFile example = (SourceFile) frame.findSourceFile("example.Example", "");
    SourceFile twin = (SourceFile) frame.findSourceFile("example.Twin", "");
    ModalDialogs.onEdt(() -> { frame.openSource(example, false); frame.openSource(twin, false); });
    // changed on disk behind the program's back, then File > Refresh
    long t0 = System.currentTimeMillis();
    java.nio.file.Files.writeString(example.getFile().toPath(), java.nio.file.Files.readString(example.getFile().toPath()) + "\n// outside\n");
    assertTrue(example.getFile().setLastModified(System.currentTimeMillis() + 5000));
    click("Refresh");
    frame.executor.submit(() -> { }).get(60, TimeUnit.SECONDS);
    assertEquals("[example.Example]", new ExternalChangeTracker().getChangedSince(t0).toString());
    assertEquals(3, new ExternalChangeTracker().getChangedSince(0).size());   // one entry per source

    JPopupMenu[] menu = new JPopupMenu[1];
    ModalDialogs.onEdt(() -> {
      frame.navigationToolBar.showOpenedDocumentsMenu(frame.sourcesPanel);
      menu[0] = (JPopupMenu) javax.swing.MenuSelectionManager.defaultManager().getSelectedPath()[0];
    });
    JMenuItem changed = null;
    for (MenuElement e : menu[0].getSubElements())
      if (e instanceof javax.swing.JMenu && "Changed Last Sync".equals(((javax.swing.JMenu) e).getText())) changed = (JMenuItem) e;
    assertNotNull(changed);
    JMenuItem entry = (JMenuItem) ((javax.swing.JMenu) changed).getMenuComponent(0);
    ModalDialogs.onEdt(() -> { menu[0].setVisible(false); entry.doClick(); });
    assertEquals("example.Example", frame.editor.getCurrentSource().getQualifiedName());
  }

  @Test @Order(8)
  void aDamagedStoreOfExternalChangesIsWrittenAnewAtTheNextRefresh() throws Exception {
    java.nio.file.Files.writeString(new File(frame.project.getTideDir(), "externalChangedSources.vec").toPath(), "damaged");
    click("Refresh");
    frame.executor.submit(() -> { }).get(60, TimeUnit.SECONDS);
    File example = ((SourceFile) frame.findSourceFile("example.Example", "")).getFile();
    assertEquals(example.lastModified(), new ExternalChangeTracker().getTimestamp("example.Example"));
  }

  @Test @Order(9)
  void conceptClusterMenuRenamesAndOpensItsDocuments() throws Exception {
    // before any semantic analysis there are no clusters: an empty panel
    click("Concept Clusters");
    ClusterPanel empty = null;
    for (int i = 0; i < 50 && empty == null; i++) {
      for (Window w : Window.getWindows())
        if (w.isShowing() && w instanceof javax.swing.JFrame) empty = ModalDialogs.find(((javax.swing.JFrame) w).getContentPane(), ClusterPanel.class);
      Thread.sleep(100);
    }
    assertNull(ModalDialogs.find(empty, javax.swing.JButton.class));
    ClusterPanel shown = empty;
    ModalDialogs.onEdt(() -> SwingUtils.getParentWindow(shown).dispose());

    SavedStats saved = new SavedStats();
    TLintPersistentState io = new TLintPersistentState();
    io.label = "io";
    io.includedItems.add("example.Example");
    io.excludedItems.add("stream");
    saved.entries.add(io);
    frame.project.getDataDirectory(".tide/tlex/").mkdirs();
    FileUtils.saveCompressedVector(new File(frame.project.getDataDirectory(".tide/tlex/"), "default.tlex"), saved.serialize());
    click("Concept Clusters");
    ClusterPanel panel = null;
    for (int i = 0; i < 50 && panel == null; i++) {
      for (Window w : Window.getWindows())
        if (w.isShowing() && w instanceof javax.swing.JFrame) panel = ModalDialogs.find(((javax.swing.JFrame) w).getContentPane(), ClusterPanel.class);
      Thread.sleep(100);
    }
    ClusterPanel clusters = panel;
    JPopupMenu[] menu = new JPopupMenu[1];
    Runnable open = () -> {
      ModalDialogs.button(clusters, clusters.clusters.entries.isEmpty() ? "" : ((TLintPersistentState) clusters.clusters.entries.get(0)).label).doClick();
      menu[0] = (JPopupMenu) javax.swing.MenuSelectionManager.defaultManager().getSelectedPath()[0];
    };
    // a cancelled rename keeps the label
    ModalDialogs.onEdt(open);
    ModalDialogs.open(() -> { item(menu[0], "Rename...").doClick(); return null; });
    JDialog cancel = ModalDialogs.waitFor("Rename cluster io");
    ModalDialogs.onEdt(() -> ModalDialogs.button(cancel, "Cancel").doClick());
    assertNotNull(ModalDialogs.button(clusters, "io"));
    ModalDialogs.onEdt(open);
    ModalDialogs.open(() -> { item(menu[0], "Rename...").doClick(); return null; });
    JDialog ask = ModalDialogs.waitFor("Rename cluster io");
    ModalDialogs.onEdt(() -> {
      ModalDialogs.find(ask.getContentPane(), javax.swing.JTextField.class).setText("streams");
      ModalDialogs.button(ask, "OK").doClick();
    });
    ModalDialogs.onEdt(() -> { });
    assertNotNull(ModalDialogs.button(clusters, "streams"));

    ModalDialogs.onEdt(open);
    ModalDialogs.onEdt(() -> { item(menu[0], "example.Example").doClick(); menu[0].setVisible(false); });
    ModalDialogs.onEdt(() -> { });
    assertEquals("example.Example", frame.editor.getCurrentSource().getQualifiedName());
    ModalDialogs.onEdt(() -> SwingUtils.getParentWindow(clusters).dispose());
  }

  @Test @Order(10)
  void javadocRootsTakeTheApiFolderOfTheJdkDocs() throws Exception {
    File docs = new File(home.toFile(), "jdkdocs");
    File page = new File(docs, "api/java/lang/String.html");
    page.getParentFile().mkdirs();
    java.nio.file.Files.writeString(page.toPath(), "<html></html>");
    // a docs home without its api folder is searched itself
    frame.project.setJdkDocsHome(new File(docs, "api/java"));
    frame.project.createFlushTask().call();
    assertEquals(new File(docs, "api/java/lang/String.html"), frame.project.getOutputCache().findFile("lang.String", false));
    frame.project.setJdkDocsHome(docs);
    frame.project.createFlushTask().call();
    assertEquals(page, frame.project.getOutputCache().findFile("java.lang.String", false));
  }

  @Test @Order(11)
  void editedSourcesAreRememberedAcrossAReload() throws Exception {
    SourceFile twin = (SourceFile) frame.findSourceFile("example.Twin", "");
    ModalDialogs.onEdt(() -> {
      frame.openSource(twin, false);
      frame.editor.getEditorPane().setText(frame.editor.getEditorPane().getText() + "\n");
      frame.saveProject();
    });
    click("Reload Project");
    frame.executor.submit(() -> { }).get(60, TimeUnit.SECONDS);
    assertEquals("[example.Twin]", frame.editor.openedFiles.toString());
  }

  @Test @Order(12)
  void treePopupSetsTheMainClassAndCreatesPackages() throws Exception {
    SourceFile twin = (SourceFile) frame.findSourceFile("example.Twin", "");
    nodeMenu(twin, "Add to Main Sources");   // shows at once in the favourites bar
    ModalDialogs.onEdt(() -> { });
    assertNotNull(ModalDialogs.button(frame.favoritesPanel.content, "Twin"));
    nodeMenu(twin, "Set as Main Class");
    assertEquals("example.Twin", frame.project.getMainJavaName());

    SourceFile pkg = twin.getParentSource();
    ModalDialogs.open(() -> { clickNodeMenu(pkg, "New Package..."); return null; });
    JDialog ask = ModalDialogs.waitFor("Input");
    ModalDialogs.onEdt(() -> {
      ModalDialogs.find(ask.getContentPane(), javax.swing.JTextField.class).setText("bad name");
      ModalDialogs.button(ask, "OK").doClick();
    });
    JDialog error = ModalDialogs.waitFor("Cannot create package");
    ModalDialogs.onEdt(() -> ModalDialogs.button(error, "OK").doClick());
    ModalDialogs.open(() -> { clickNodeMenu(pkg, "New Package..."); return null; });
    JDialog again = ModalDialogs.waitFor("Input");
    ModalDialogs.onEdt(() -> {
      ModalDialogs.find(again.getContentPane(), javax.swing.JTextField.class).setText("sub.inner");
      ModalDialogs.button(again, "OK").doClick();
    });
    ModalDialogs.onEdt(() -> { });
    assertTrue(new File(twin.getFile().getParentFile(), "sub/inner").isDirectory());
    assertFalse(new File(twin.getFile().getParentFile(), "bad name").exists());

    // a shell command that cannot be started is reported
    PrefsUtil.putGlobalPref("tide_CustomShellCommand", "no-such-shell-p4");
    try {
      ModalDialogs.open(() -> { clickNodeMenu(pkg, "Open Shell Here"); return null; });
      JDialog shell = ModalDialogs.waitFor("Can't open shell");
      ModalDialogs.onEdt(() -> ModalDialogs.button(shell, "OK").doClick());
    } finally {
      PrefsUtil.putGlobalPref("tide_CustomShellCommand", "");
    }
  }

  @Test @Order(13)
  void sourceDependenciesMatrixFromTheTreePopup() throws Exception {
    SourceFile example = (SourceFile) frame.findSourceFile("example.Example", "");
    SourceFile pkg = example.getParentSource();
    java.nio.file.Files.writeString(example.getFile().toPath(), java.nio.file.Files.readString(example.getFile().toPath()) + " ");
    // dependencies older than the file: the matrix asks for a refresh first
    ModalDialogs.open(() -> { clickNodeMenu(pkg, "Source Dependencies (+deps)..."); return null; });
    JDialog stale = ModalDialogs.waitFor("Can't collect dependencies");
    ModalDialogs.onEdt(stale::dispose);
    nodeMenu(pkg, "Detect Dependencies");
    for (int i = 0; i < 100 && !SourceAnalysis.allHaveDependencies(List.of(example)); i++) Thread.sleep(100);
    nodeMenu(pkg, "Source Dependencies (+deps)...");
    UsageMatrixDialog matrix = (UsageMatrixDialog) dialogStartingWith("Sources dependencies of node example");
    assertEquals(3, matrix.matrixModel.getRowCount());
    ModalDialogs.onEdt(matrix::dispose);
  }

  @Test @Order(14)
  void stackTracesOfTheOutputFromTheToolsMenu() throws Exception {
    ModalDialogs.onEdt(() -> frame.outputTabs.outPanel.document.clear());
    ModalDialogs.onEdt(() -> frame.outputTabs.outPanel.document.appendText("java.lang.IllegalStateException: boom\n\tat example.Example.main(Example.java:3)\n"));
    click("Stack Traces of the Output...");
    DumpController browser = (DumpController) dialogStartingWith("1 Stacktraces");
    assertEquals(1, browser.tabs.getTabCount());
    ModalDialogs.onEdt(browser::dispose);
    // an output without traces gives an empty browser
    ModalDialogs.onEdt(() -> frame.outputTabs.outPanel.document.clear());
    click("Stack Traces of the Output...");
    DumpController none = (DumpController) dialogStartingWith("0 Stacktraces");
    assertEquals(0, none.tabs.getTabCount());
    ModalDialogs.onEdt(none::dispose);
  }

  /** Clicks the first line of the compiler output that contains the text. */
  static void clickCompilerLine(String text) throws Exception {
    ErrorLinkHandler out = frame.outputTabs.compilerOutput;
    ModalDialogs.onEdt(() -> {
      frame.outputTabs.showCompilerOutput();
      try {
        String all = out.document.getText(0, out.document.getLength());
        java.awt.Rectangle r = out.textPane.modelToView(all.indexOf(text) + 1);
        out.onClick(new MouseEvent(out.textPane, MouseEvent.MOUSE_CLICKED, 0, 0, r.x + 1, r.y + 1, 1, false));
      } catch (Exception e) {
        throw new RuntimeException(e);
      }
    });
  }

  @Test @Order(15)
  void compilerErrorLineOpensTheSourceAtTheError() throws Exception {
    SourceFile twin = (SourceFile) frame.findSourceFile("example.Twin", "");
    ModalDialogs.onEdt(() -> {
      frame.openSource(twin, false);
      frame.editor.getEditorPane().setText("package example;\n\npublic class Twin {\n  int x = \"a\";\n}\n");
      frame.editor.saveAll();
    });
    frame.compileProject(true, true);
    frame.getPendingFuture().get(120, TimeUnit.SECONDS);
    SourceFile empty = (SourceFile) frame.findSourceFile("example.Empty", "");
    ModalDialogs.onEdt(() -> frame.openSource(empty, false));
    clickCompilerLine("Compiling ");   // no link there: the editor stays
    assertEquals("example.Empty", frame.editor.getCurrentSource().getQualifiedName());
    clickCompilerLine("Twin.java:4:");
    assertEquals("example.Twin", frame.editor.getCurrentSource().getQualifiedName());
    javax.swing.JEditorPane pane = frame.editor.getEditorPane();
    int[] line = new int[1];   // read on the event thread, which also looks up lines (the line panel): the element index cache is not shared safely
    ModalDialogs.onEdt(() -> line[0] = pane.getDocument().getDefaultRootElement().getElementIndex(pane.getCaretPosition()));
    assertEquals(3, line[0]);
  }

  static javax.swing.JButton withTip(java.awt.Container c, String tip) {
    for (java.awt.Component k : c.getComponents()) {
      if (k instanceof javax.swing.JButton && tip.equals(((javax.swing.JButton) k).getToolTipText())) return (javax.swing.JButton) k;
      if (k instanceof java.awt.Container && withTip((java.awt.Container) k, tip) != null) return withTip((java.awt.Container) k, tip);
    }
    return null;
  }

  @Test @Order(16)
  void tDrawTakesTheScreenBehindItAsBackground() throws Exception {
    click("tDraw");
    MainFrame2 draw = null;
    for (int i = 0; i < 50 && draw == null; i++) {
      for (Window w : Window.getWindows()) if (w instanceof MainFrame2 && w.isShowing()) draw = (MainFrame2) w;
      Thread.sleep(100);
    }
    MainFrame2 f = draw;
    javax.swing.JButton shot = withTip(f.getContentPane(), "Shot the image behind this frame and set as background");
    ModalDialogs.onEdt(shot::doClick);
    for (int i = 0; i < 50 && f.backgroundImage == null; i++) Thread.sleep(100);
    assertEquals(f.contentPanel.getWidth(), f.backgroundImage.getWidth());
    for (int i = 0; i < 50 && !f.isShowing(); i++) Thread.sleep(100);
    assertTrue(f.isShowing());
    ModalDialogs.onEdt(f::dispose);
  }

  @Test @Order(17)
  void ignoredSourceIsIncludedAgainFromTheTreePopup() throws Exception {
    java.nio.file.Files.writeString(new File(frame.project.getSourceDir(), "example/Example.java").toPath(), "package example;\n\npublic class Example {\n  Twin twin;\n}\n");
    click("Refresh");   // Example uses Twin
    frame.executor.submit(() -> { }).get(60, TimeUnit.SECONDS);
    SourceFile empty = (SourceFile) frame.findSourceFile("example.Empty", "");
    SourceFile twin = (SourceFile) frame.findSourceFile("example.Twin", "");
    SourceFile example = (SourceFile) frame.findSourceFile("example.Example", "");
    ModalDialogs.onEdt(() -> {
      frame.openSource(twin, false);
      frame.editor.getEditorPane().setText("package example;\n\npublic class Twin {\n  int x = \"a\";\n  Empty empty;\n}\n");
      frame.editor.saveAll();
      frame.openSource(empty, false);
    });
    while (System.currentTimeMillis() - frame.editor.getLastEditTime() < 1300) Thread.sleep(100);   // Twin is read from its file
    frame.compileProject(false, false);
    frame.getPendingFuture().get(120, TimeUnit.SECONDS);
    assertTrue(empty.dependencies.getUsedBy().contains(twin));
    ModalDialogs.open(() -> { clickNodeMenu(empty, "Ignore in Compilation"); return null; });
    JDialog ask = ModalDialogs.waitFor("Ignore Confirmation");
    ModalDialogs.onEdt(() -> ModalDialogs.button(ask, "Just Ignore").doClick());
    ModalDialogs.onEdt(() -> { });
    assertTrue(((SourceFile) frame.findSourceFile("example.Empty", "")).isIgnored());
    for (int i = 0; i < 100 && !twin.dependencies.isUpToDate(); i++) Thread.sleep(100);   // its user analysed again
    ModalDialogs.onEdt(() -> clickNodeMenu(empty, "Include in Compilation"));
    assertFalse(((SourceFile) frame.findSourceFile("example.Empty", "")).isIgnored());
    nodeMenu(empty, "Detect Dependencies");   // the included source analysed again keeps its user
    for (int i = 0; i < 50 && !empty.dependencies.getUsedBy().contains(twin); i++) Thread.sleep(100);
    assertTrue(empty.dependencies.getUsedBy().contains(twin));
    // Ignore also Dependencies reaches the user of its user too
    ModalDialogs.open(() -> { clickNodeMenu(empty, "Ignore in Compilation"); return null; });
    JDialog deep = ModalDialogs.waitFor("Ignore Confirmation");
    ModalDialogs.onEdt(() -> ModalDialogs.button(deep, "Ignore also Dependencies").doClick());
    ModalDialogs.onEdt(() -> { });
    assertTrue(example.isIgnored());
  }

  /** Compares the source with the backup zip through the tree popup and the file chooser. */
  static void compareWithBackup(SourceFile node) throws Exception {
    ModalDialogs.open(() -> { clickNodeMenu(node, "Compare with File or Backup Zip..."); return null; });
    JDialog choose = ModalDialogs.waitFor("Choose a java file to compare or a backup zip");
    javax.swing.JFileChooser chooser = ModalDialogs.find(choose.getContentPane(), javax.swing.JFileChooser.class);
    ModalDialogs.onEdt(() -> {
      chooser.setSelectedFile(new File(frame.project.getBackupDir(), "first.zip"));
      chooser.approveSelection();
    });
  }

  @Test @Order(18)
  void sourcesAreComparedWithTheBackup() throws Exception {
    compareWithBackup((SourceFile) frame.findSourceFile("example.Empty", ""));
    JDialog same = ModalDialogs.waitFor("Differences analysis");
    assertEquals("The files are identical (ignoring indents)", ModalDialogs.find(same.getContentPane(), javax.swing.JOptionPane.class).getMessage());
    ModalDialogs.onEdt(() -> ModalDialogs.button(same, "OK").doClick());
    compareWithBackup((SourceFile) frame.findSourceFile("example.Twin", ""));
    JDialog diff = dialogStartingWith("Edit dist ");
    assertTrue(diff.getTitle().contains(" of example.Twin with first.zip"), diff.getTitle());
    String shown = text(ModalDialogs.find(diff.getContentPane(), javax.swing.JTextPane.class).getDocument());
    assertTrue(shown.contains("int x = \"a\";") && !shown.contains("\\\""), shown);   // quotes as in the file
    ModalDialogs.onEdt(diff::dispose);
  }

  @Test @Order(19)
  void treePopupDropsDeletedSourcesAndDeletesEmptyFolders() throws Exception {
    SourceFile empty = (SourceFile) frame.findSourceFile("example.Empty", "");
    SourceFile pkg = empty.getParentSource();
    ModalDialogs.onEdt(() -> frame.openSource(empty, false));
    assertTrue(empty.getFile().delete());
    nodeMenu(empty, "Remove Deleted Sources from Tree");
    ModalDialogs.onEdt(() -> { });
    assertFalse(java.util.Collections.list(pkg.children()).contains(empty));
    assertFalse(frame.editor.getToolBarFiles().contains("example.Empty"));   // its tab and its name go with it
    assertNull(frame.findSourceFile("example.Empty", ""));
    assertNotNull(frame.findSourceFile("example.Twin", ""));

    // a folder with content is refused, an empty one goes
    SourceFile sub = frame.project.projectTree.resolveClass("example.sub", null);
    ModalDialogs.open(() -> { clickNodeMenu(sub, "Delete Folder..."); return null; });
    JDialog confirm = ModalDialogs.waitFor("Deletion Confirmation");
    ModalDialogs.onEdt(() -> ModalDialogs.button(confirm, "Yes").doClick());
    JDialog error = ModalDialogs.waitFor("Error");
    ModalDialogs.onEdt(() -> ModalDialogs.button(error, "OK").doClick());
    assertTrue(sub.getFile().isDirectory());
    SourceFile inner = frame.project.projectTree.resolveClass("example.sub.inner", null);
    nodeMenu(inner, "Delete Folder...");
    assertFalse(inner.getFile().exists());
    assertTrue(sub.getFile().isDirectory());
  }

  @Test @Order(20)
  void projectResourcesGiveTheNameInTheJar() throws Exception {
    File res = new File(frame.project.getSourceDir(), "demo/res");
    res.mkdirs();
    java.nio.file.Files.write(new File(res, "logo.png").toPath(), new byte[] { 1 });
    click("Project Resources...");
    ResourcesDialog d = (ResourcesDialog) dialogStartingWith("Resources Explorer");
    for (int i = 0; i < 100 && d.table.getRowCount() == 0; i++) Thread.sleep(100);
    ModalDialogs.onEdt(() -> {
      for (int r = 0; r < d.table.getRowCount(); r++)
        if (String.valueOf(d.table.getValueAt(r, 0)).endsWith("logo.png")) d.table.setRowSelectionInterval(r, r);
    });
    String info = ((javax.swing.JTextArea) ResourcesDialogTest.getField(d, "infoArea")).getText();
    assertTrue(info.contains("getResourceAsStream(\"demo/res/logo.png\")"), info);
    ModalDialogs.onEdt(d::dispose);
  }
}
