package unnamed;

import static unnamed.ModalDialogs.item;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.datatransfer.DataFlavor;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.MenuElement;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Windows opened from the main menu and the popups, as the user opens them. */
class UtilityWindowsTest {

  @TempDir static File home;
  static AppContext frame;
  static ZoomDialog bar;

  @BeforeAll
  static void start() throws Exception {
    System.setProperty("user.home", home.getPath());
    frame = new AppContext("test");
    frame.project.setRootDir(new File(home, "project"));
    ModalDialogs.onEdt(frame::initComponents);
    bar = (ZoomDialog) frame.getJMenuBar();
  }

  @AfterAll
  static void stop() {
    ModalDialogs.disposeMainWindow();
  }

  @AfterEach
  void closeOthers() throws Exception {
    ModalDialogs.onEdt(() -> {
      for (Window w : Window.getWindows()) if (w != frame) w.dispose();
    });
  }

  static void click(String menuItem) throws Exception {
    JMenuItem it = item(bar, menuItem);
    assertNotNull(it, menuItem);
    ModalDialogs.onEdt(it::doClick);
  }

  static <W extends Window> W window(Class<W> type) throws InterruptedException {
    for (int i = 0; i < 200; i++) {
      for (Window w : Window.getWindows()) if (type.isInstance(w) && w.isShowing()) return type.cast(w);
      Thread.sleep(50);
    }
    StringBuilder shown = new StringBuilder();
    for (Window w : Window.getWindows()) if (w.isShowing()) shown.append(w.getClass().getSimpleName()).append(' ');
    throw new AssertionError("no " + type.getSimpleName() + ", showing: " + shown);
  }

  static <C> List<C> all(Container c, Class<C> type, List<C> into) {
    for (Component k : c.getComponents()) {
      if (type.isInstance(k)) into.add(type.cast(k));
      if (k instanceof Container) all((Container) k, type, into);
    }
    return into;
  }

  /** The showing dialog whose title starts so. */
  static JDialog dialogStarting(String title) throws InterruptedException {
    for (int i = 0; i < 200; i++) {
      for (Window w : Window.getWindows())
        if (w instanceof JDialog && w.isShowing() && ((JDialog) w).getTitle().startsWith(title)) return (JDialog) w;
      Thread.sleep(50);
    }
    throw new AssertionError("no dialog " + title);
  }

  @Test
  void countdownsAreCreatedEditedAndSaved() throws Exception {
    click("Countdowns");
    CountdownFrame cf = window(CountdownFrame.class);
    ModalDialogs.open(() -> { ModalDialogs.button(cf, "New Countdown").doClick(); return null; });
    JDialog editor = ModalDialogs.waitFor("Countdown editor");
    ModalDialogs.onEdt(() -> {
      List<JTextField> fields = all(editor.getContentPane(), JTextField.class, new ArrayList<>());
      fields.get(0).setText("release");
      fields.get(2).setText("01.01.2099 12:00");
      editor.dispose();
    });
    for (int i = 0; i < 100 && !CountdownFrame.countdownsFile.exists(); i++) Thread.sleep(50);
    Countdown c = (Countdown) cf.countdowns.get(cf.countdowns.size() - 1);
    assertEquals("release", c.name);
    assertTrue(c.targetTime > System.currentTimeMillis() + 365 * 86400_000L);
    assertTrue(CountdownFrame.countdownsFile.isFile());

    // a date in another form: the editor says so and keeps the target
    ModalDialogs.open(() -> { ModalDialogs.button(cf, "New Countdown").doClick(); return null; });
    JDialog again = ModalDialogs.waitFor("Countdown editor");
    ModalDialogs.onEdt(() -> {
      all(again.getContentPane(), JTextField.class, new ArrayList<>()).get(2).setText("tomorrow");
      again.dispose();
    });
    dialogStarting("Unparseable date").dispose();
  }

  @Test
  void anHourlyCountdownOpensInTheEditorAndStaysHourly() throws Exception {
    click("Countdowns");
    CountdownFrame cf = window(CountdownFrame.class);
    Countdown c = new Countdown();
    c.recurrence = 6; // hourly, as a saved list holds it
    ModalDialogs.onEdt(() -> {
      cf.countdowns.clear();
      cf.countdowns.add(c);
      cf.refresher.refresh();
    });
    JTable t = ModalDialogs.find(cf.getContentPane(), JTable.class);
    ModalDialogs.open(() -> {
      t.setRowSelectionInterval(0, 0);
      for (java.awt.event.MouseListener l : t.getMouseListeners())
        if (l instanceof EditRowListener) l.mouseClicked(new MouseEvent(t, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 2, false));
      return null;
    });
    JDialog editor = ModalDialogs.waitFor("Countdown editor");
    ModalDialogs.onEdt(editor::dispose);
    ModalDialogs.onEdt(() -> { });
    assertEquals(6, c.recurrence);
    CountdownFrame.countdownsFile.delete(); // saved on closing; the case above waits for its own first save
  }

  @Test
  void tSyncDefinesATaskAndSyncsItsFolders() throws Exception {
    File src = new File(home, "sync/src"), dest = new File(home, "sync/dest");
    new File(src, "sub").mkdirs();
    dest.mkdirs();
    Files.writeString(new File(src, "sub/a.txt").toPath(), "a");
    click("tSync...");
    SyncManagerDialog d = window(SyncManagerDialog.class);
    ModalDialogs.open(() -> { ModalDialogs.button(d, "+ define a new sync operation").doClick(); return null; });
    JDialog edit = dialogStarting("Edit -- ");
    ModalDialogs.onEdt(() -> {
      List<FilePathField> paths = all(edit.getContentPane(), FilePathField.class, new ArrayList<>());
      paths.get(0).setPath(src.getPath());
      paths.get(1).setPath(dest.getPath());
      ModalDialogs.find(edit.getContentPane(), JTextField.class).setText("backup");
      ModalDialogs.button(edit, "save").doClick();
    });
    for (int i = 0; i < 100 && !d.settingsFile.exists(); i++) Thread.sleep(50);
    assertTrue(d.settingsFile.isFile());
    SyncSettings s = (SyncSettings) d.tableModel.getRows().get(0);
    assertEquals("backup", s.getName());
    ModalDialogs.onEdt(() -> d.runSync(s));
    File copied = new File(dest, "sub/a.txt");
    for (int i = 0; i < 200 && copied.length() == 0; i++) Thread.sleep(50);
    assertEquals("a", Files.readString(copied.toPath()));
  }

  @Test
  void charsetConverterDecodesValuesInEveryCharset() throws Exception {
    click("Charset Converter");
    ConverterFrame f = window(ConverterFrame.class);
    ModalDialogs.onEdt(() -> {
      f.textArea.setText("48 69");
      ModalDialogs.button(f, "Decode values").doClick();
    });
    ModalDialogs.onEdt(() -> { });
    assertTrue(f.entries.getRowCount() > 5);
    assertEquals("Hi", f.entries.getValueAt(0, 3));
    // a value that is not hex: the frame says so
    ModalDialogs.open(() -> { f.textArea.setText("4G"); ModalDialogs.button(f, "Decode values").doClick(); return null; });
    ModalDialogs.waitFor("Error").dispose();
  }

  @Test
  void columnToolsShowTheRowsInATableWindowThatExportsThem() throws Exception {
    click("Countdowns");
    CountdownFrame cf = window(CountdownFrame.class);
    ModalDialogs.onEdt(() -> {
      cf.countdowns.clear();
      for (String n : new String[] { "one", "two" }) {
        Countdown c = new Countdown();
        c.name = n;
        cf.countdowns.add(c);
      }
      cf.refresher.refresh();
      cf.setVisible(true);
    });
    FilterPanel filter = ModalDialogs.find(cf.getContentPane(), FilterPanel.class);
    ModalDialogs.onEdt(filter.anchor::doClick);
    JPopupMenu popup = null;
    for (int i = 0; i < 100 && popup == null; i++) {
      for (Window w : Window.getWindows()) if (w.isShowing()) popup = ModalDialogs.find(w, JPopupMenu.class);
      Thread.sleep(20);
    }
    assertNotNull(popup);
    JMenuItem show = item(popup, "Show rows in a table window...");
    ModalDialogs.onEdt(show::doClick);
    MainWindow table = window(MainWindow.class);
    JTable t = ModalDialogs.find(table.getContentPane(), JTable.class);
    assertEquals("C1: Name", t.getColumnName(1));
    assertEquals(2, t.getRowCount());
    // the row popup removes the selected line
    ModalDialogs.onEdt(() -> {
      t.setRowSelectionInterval(0, 0);
      for (java.awt.event.MouseListener l : t.getMouseListeners())
        if (l instanceof RowPopupListener2) ((RowPopupListener2) l).showPopup(new MouseEvent(t, 0, 0, 0, 5, 5, 1, true));
    });
    JPopupMenu rowMenu = null;
    for (Window w : Window.getWindows()) if (w.isShowing() && rowMenu == null) rowMenu = ModalDialogs.find(w, JPopupMenu.class);
    JMenuItem remove = item(rowMenu, "Remove 1 selected lines");
    ModalDialogs.onEdt(remove::doClick);
    assertEquals(1, t.getRowCount());
    ModalDialogs.open(() -> { ModalDialogs.button(table, "Export to clipboard").doClick(); return null; });
    ModalDialogs.waitFor("Export").dispose();
    String text = (String) Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor);
    assertTrue(text.startsWith("Index\tName\t"), text);
    assertTrue(text.split("\n")[1].startsWith("1\ttwo\t"), text);
  }

  @Test
  void renamingTheShownSourceRenamesItsTabAndText() throws Exception {
    File src = new File(home, "project/src/a/Beta.java");
    src.getParentFile().mkdirs();
    Files.writeString(src.toPath(), "package a;\n\nclass Beta {\n}\n");
    ProjectSettings ps = frame.project;
    ps.projectTree.scanSourceFolder(ps, new ProgressDialog2(frame, "scan"), true);
    SourceFile node = ps.projectTree.resolveClass("a.Beta", "");
    DependencyAnalyzer.analyse(node, false);   // as compiling does: the dialog refuses stale dependencies
    ModalDialogs.onEdt(() -> {
      frame.setVisible(true);
      frame.sourcesPanel.setTreeModel(ps.projectTree);   // as loading the project does
      frame.openSource(node, false);
    });
    ps.setMainJavaName("a.Beta");
    renameInPopup(node, "Gamma");
    File renamed = new File(src.getParentFile(), "Gamma.java");
    for (int i = 0; i < 100 && !renamed.exists(); i++) Thread.sleep(50);
    ModalDialogs.onEdt(() -> { });
    assertTrue(frame.editor.getEditorPane().getText().contains("class Gamma"));
    List<TabButton> tabs = all(frame.editor.getToolBar(), TabButton.class, new ArrayList<>());
    assertEquals("Gamma", tabs.get(0).getText());
    javax.swing.JTree tree = frame.sourcesPanel.getTree();   // the tree's row fits the longer name
    java.awt.Rectangle row = tree.getPathBounds(new javax.swing.tree.TreePath(node.getPath()));
    assertEquals(tree.getCellRenderer().getTreeCellRendererComponent(tree, node, true, false, true, 0, false).getPreferredSize().width, row.width);
    // the main class setting, its history and the favourites bar follow the rename
    assertEquals("a.Gamma", ps.getMainJavaName());
    assertTrue(!ps.getMainSourceHistory().contains("a.Beta"));
    ModalDialogs.onEdt(() -> { });
    assertTrue(all(frame.favoritesPanel, javax.swing.JButton.class, new ArrayList<>()).stream().anyMatch(b -> b.getText().equals("Gamma")));
  }

  /** Rename... from the node's tree popup, the name typed, "Rename in project" unticked if asked, and Rename clicked */
  void renameInPopup(SourceFile node, String name, boolean... leaveUsers) throws Exception {
    ModalDialogs.open(() -> {
      new NodeMouseMenu(node, new MouseEvent(frame.sourcesPanel, 0, 0, 0, 5, 5, 1, true), frame.sourcesPanel)
          .actionPerformed(new ActionEvent(frame, 0, "Rename..."));
      return null;
    });
    RenameDialog rename = window(RenameDialog.class);
    ModalDialogs.onEdt(() -> {
      ModalDialogs.find(rename.getContentPane(), JTextField.class).setText(name);
      if (leaveUsers.length > 0) rename.renameInProjectBox.doClick();
      ModalDialogs.button(rename, "Rename").doClick();
    });
  }

  @Test
  void renameRefusesAnEmptyOrInvalidNameAndLeavesTheSourceAndItsUsers() throws Exception {
    File square = new File(home, "project/src/geo/Square.java"), main = new File(home, "project/src/app/Main.java");
    String squareText = "package geo;\n\npublic class Square {\n  public double area() { return 4; }\n}\n";
    String mainText = "package app;\n\nimport geo.Square;\n\nclass Main {\n  double a = new Square().area();\n}\n";
    square.getParentFile().mkdirs();
    main.getParentFile().mkdirs();
    Files.writeString(square.toPath(), squareText);
    Files.writeString(main.toPath(), mainText);
    Files.writeString(new File(main.getParentFile(), "Shop.java").toPath(), "package app;\n\nclass Shop {\n  Main m;\n}\n");
    ProjectSettings ps = frame.project;
    ps.projectTree.scanSourceFolder(ps, new ProgressDialog2(frame, "scan"), true);
    SourceFile node = ps.projectTree.resolveClass("geo.Square", ""), user = ps.projectTree.resolveClass("app.Main", "");
    DependencyAnalyzer.analyse(node, false);
    DependencyAnalyzer.analyse(user, false);
    DependencyAnalyzer.analyse(ps.projectTree.resolveClass("app.Shop", ""), false);
    ModalDialogs.onEdt(() -> { frame.setVisible(true); frame.sourcesPanel.setTreeModel(ps.projectTree); });
    for (String name : new String[] { "", "1ab" }) {
      renameInPopup(node, name);
      ModalDialogs.onEdt(() -> { });
      assertEquals(mainText, Files.readString(main.toPath()));
      assertEquals(squareText, Files.readString(square.toPath()));
      JDialog refused = ModalDialogs.waitFor("Cannot rename geo.Square");
      assertTrue(ModalDialogs.find(refused.getContentPane(), javax.swing.JOptionPane.class).getMessage().toString().startsWith("Invalid new name \"" + name + "\"."));
      ModalDialogs.onEdt(refused::dispose);
    }
    // Main shown before a rename (its parse kept), rewritten and analysed again by F9: a second rename rewrites it too
    ModalDialogs.onEdt(() -> { frame.openSource(user, false); frame.getOutline().actionPerformed(null); frame.openSource(ps.projectTree.resolveClass("app.Shop", ""), false); });
    for (String name : new String[] { "Tile", "Square" }) {
      renameInPopup(node, name);
      ModalDialogs.onEdt(() -> { });
      new DependencyJoinTask(frame.getStaleSources(), () -> { }).run();   // F9 analyses the stale sources first
    }
    assertEquals(mainText, Files.readString(main.toPath()));
    renameInPopup(node, "Cube", true);   // "Rename in project" unticked: the file is renamed, its users left
    ModalDialogs.onEdt(() -> { });
    assertEquals(squareText.replace("Square", "Cube"), Files.readString(new File(square.getParentFile(), "Cube.java").toPath()));
    assertEquals(mainText, Files.readString(main.toPath()));
    // its user, unchanged in length, is left for the next compile to analyse again, and keeps its own user
    assertTrue(!user.dependencies.isUpToDate() && user.dependencies.getUsedBy().contains(ps.projectTree.resolveClass("app.Shop", "")));
    // Ctrl+Z after a rename: Shop (a user, shown) and Main (renamed, typed in before) are neither emptied, nor given their old text back, nor edited at shifted places; typing after it is undone
    Runnable undo = () -> frame.editor.getActionForKeyStroke(KeyboardShortcuts.undoKey).actionPerformed(new ActionEvent(frame.editor, 0, "Undo"));
    ModalDialogs.onEdt(() -> { frame.openSource(user, false); frame.editor.document.insertText("Q", mainText.indexOf("\n}")); frame.openSource(ps.projectTree.resolveClass("app.Shop", ""), false); });
    new DependencyJoinTask(frame.getStaleSources(), () -> { }).run();
    renameInPopup(user, "Market");
    ModalDialogs.onEdt(() -> { frame.editor.document.insertText("X", 0); undo.run(); undo.run(); assertEquals("package app;\n\nclass Shop {\n  Market m;\n}\n", frame.editor.document.getContentText()); });
    ModalDialogs.onEdt(() -> { frame.openSource(user, false); undo.run(); assertEquals(mainText.replace("Main", "Market").replace("\n}", "Q\n}"), frame.editor.document.getContentText()); });
  }

  @Test
  void semanticAnalysisOfAPackageShowsItsRelevantTerms() throws Exception {
    File dir = new File(home, "project/src/s");
    dir.mkdirs();
    Files.writeString(new File(dir, "Invoice.java").toPath(),
        "package s;\n/** invoice tax amount, invoice total, tax rate */\nclass Invoice { double invoiceTax, invoiceTotal, taxRate, amount; }\n");
    Files.writeString(new File(dir, "Shipping.java").toPath(),
        "package s;\n/** parcel weight, parcel carrier */\nclass Shipping { double parcelWeight; String parcelCarrier, carrier; }\n");
    ProjectSettings ps = frame.project;
    ps.projectTree.scanSourceFolder(ps, new ProgressDialog2(frame, "scan"), true);
    SourceFile pkg = (SourceFile) ps.projectTree.findNode("s");
    ModalDialogs.onEdt(() -> frame.setVisible(true));
    ModalDialogs.open(() -> {
      new NodeMouseMenu(pkg, new MouseEvent(frame.sourcesPanel, 0, 0, 0, 5, 5, 1, true), frame.sourcesPanel)
          .actionPerformed(new ActionEvent(frame, 0, "tLex Semantic Analysis..."));
      return null;
    });
    JDialog options = ModalDialogs.waitFor("Semantic Analysis of s");
    ModalDialogs.onEdt(() -> {
      // a cluster count that is no number: the default stays
      for (JTextField f : all(options.getContentPane(), JTextField.class, new ArrayList<>()))
        if (f.getText().equals("60")) f.setText("sixty");
      ModalDialogs.button(options, "Start analysis").doClick();
    });
    JDialog results = dialogStarting("Relevant terms analysis for");
    javax.swing.JTabbedPane tabs = ModalDialogs.find(results.getContentPane(), javax.swing.JTabbedPane.class);
    assertTrue(tabs.getTitleAt(1).startsWith("Relevant Terms ("), tabs.getTitleAt(1));
  }

  @Test
  void linuxInstallHintsListTheCommands() throws Exception {
    ModalDialogs.open(() -> new JdkSelectionDialog(frame, "Choose a JDK root folder."));
    JdkSelectionDialog jdk = window(JdkSelectionDialog.class);
    ModalDialogs.open(() -> { ModalDialogs.button(jdk, "linux install cmd").doClick(); return null; });
    JDialog hints = ModalDialogs.waitFor("Linux java install commands");
    String text = ModalDialogs.find(hints.getContentPane(), javax.swing.JTextPane.class).getText();
    assertTrue(text.contains("sudo apt-get install"), text);
  }

  @Test
  void ratedCategoriesListTheMessagesRatedIrrelevant() throws Exception {
    MessageStore.getInstance().clear();
    CompilationMessage.addMessage("a.C", 5, "a/C.java:5: warning: [rawtypes] found raw type");
    MessagesPanel panel = MessagesPanel.getInstance();
    ModalDialogs.onEdt(() -> {
      frame.setVisible(true);
      panel.refreshMessages();
      new RateIrrelevantAction(panel, List.of(MessageStore.getInstance().getMessages("a.C").get(0))).actionPerformed(null);
      panel.showMenu(frame.getContentPane());
    });
    JPopupMenu menu = ModalDialogs.find(frame.getLayeredPane(), JPopupMenu.class);
    for (Window w : Window.getWindows()) if (menu == null && w.isShowing()) menu = ModalDialogs.find(w, JPopupMenu.class);
    JMenuItem rated = item(menu, "Rated Categories");
    ModalDialogs.open(() -> { rated.doClick(); return null; });
    JDialog d = ModalDialogs.waitFor("Rated Messages Categories");
    JTable t = ModalDialogs.find(d.getContentPane(), JTable.class);
    assertEquals(1, t.getRowCount());
    assertEquals(Boolean.FALSE, t.getValueAt(0, 0));
    MessageStore.getInstance().getIgnoredNames().clear();
  }

  @Test
  void folderStatisticsOfTheChooserFolderSelectOneOnDoubleClick() throws Exception {
    File root = new File(home, "stats");
    for (String d : new String[] { "docs", "lib/old" }) {
      new File(root, d).mkdirs();
      Files.writeString(new File(root, d + "/f.txt").toPath(), d);
    }
    javax.swing.JFileChooser chooser = new javax.swing.JFileChooser(root);
    ChooserUtils.configure(chooser);
    ModalDialogs.open(() -> chooser.showOpenDialog(null));
    ModalDialogs.waitFor("Open");
    ModalDialogs.onEdt(() -> ModalDialogs.button((Container) chooser.getAccessory(), "Tools").doClick());
    JPopupMenu menu = null;
    for (int i = 0; i < 50 && menu == null; i++) {
      for (Window w : Window.getWindows()) if (menu == null && w.isShowing()) menu = ModalDialogs.find(w, JPopupMenu.class);
      Thread.sleep(20);
    }
    JMenuItem stats = item(menu, "Folder statistics");
    ModalDialogs.onEdt(stats::doClick);
    JDialog folders = dialogStarting("Folders of " + root);
    assertTrue(folders.getTitle().endsWith("(4 folders)"), folders.getTitle());
    JTable t = ModalDialogs.find(folders.getContentPane(), JTable.class);
    File[] selected = new File[1];
    ModalDialogs.onEdt(() -> {
      t.setRowSelectionInterval(0, 0);
      for (java.awt.event.MouseListener l : t.getMouseListeners())
        l.mousePressed(new MouseEvent(t, MouseEvent.MOUSE_PRESSED, 0, 0, 5, 5, 2, false));
      selected[0] = chooser.getSelectedFile();   // the chooser may move into the folder later
    });
    assertNotNull(selected[0]);
    assertTrue(selected[0].getPath().startsWith(root.getPath()));
  }

  @Test
  void runPreviousWarnsBeforeAnyRunAndRecentFilesReopensASource() throws Exception {
    ModalDialogs.onEdt(() -> frame.previousExecution = null);
    ModalDialogs.open(() -> { item(bar, "Run Previous").doClick(); return null; });
    ModalDialogs.waitFor("Execute previous").dispose();

    File dir = new File(home, "project/src/m");
    dir.mkdirs();
    for (String n : new String[] { "Recent", "Other" })
      Files.writeString(new File(dir, n + ".java").toPath(), "package m;\n\nclass " + n + " {\n}\n");
    ProjectSettings ps = frame.project;
    ps.projectTree.scanSourceFolder(ps, new ProgressDialog2(frame, "scan"), true);
    SourceFile node = ps.projectTree.resolveClass("m.Recent", "");
    ModalDialogs.onEdt(() -> {
      frame.setVisible(true);
      frame.openSource(node, false);
      frame.editor.getEditorPane().replaceSelection("// edited\n");   // edited files are the recent ones
      frame.openSource(ps.projectTree.resolveClass("m.Other", ""), false);
    });
    click("Recent Files...");
    RecentFilesDialog recent = window(RecentFilesDialog.class);
    ModalDialogs.onEdt(() -> {
      recent.list.setSelectedValue(node, false);
      recent.openSelected();
    });
    assertEquals(node, frame.editor.getCurrentSource());
  }

  @Test
  void filterBarKeepsTheMatchingRowsOrTheOthers() throws Exception {
    click("Countdowns");
    CountdownFrame cf = window(CountdownFrame.class);
    ModalDialogs.onEdt(() -> {
      cf.countdowns.clear();
      for (String n : new String[] { "alpha", "beta", "gamma" }) {
        Countdown c = new Countdown();
        c.name = n;
        cf.countdowns.add(c);
      }
      cf.refresher.refresh();
    });
    FilterPanel filter = ModalDialogs.find(cf.getContentPane(), FilterPanel.class);
    JTable t = ModalDialogs.find(cf.getContentPane(), JTable.class);
    ModalDialogs.onEdt(() -> {
      filter.getSearchField().setText("beta");
      filter.refresh();
    });
    assertEquals(1, t.getRowCount());
    assertEquals("beta", t.getValueAt(0, 0));
    ModalDialogs.onEdt(filter.checkBox::doClick);
    assertEquals(2, t.getRowCount());
    ModalDialogs.onEdt(() -> {
      filter.checkBox.doClick();
      filter.getSearchField().setText("");
      filter.refresh();
    });
    assertEquals(3, t.getRowCount());
  }

  @Test
  void antFilesPickTargetsOfABuildFileAndRunAnt() throws Exception {
    File build = new File(home, "antproj/build.xml");
    build.getParentFile().mkdirs();
    Files.writeString(build.toPath(), "<project name='p' default='jar'>\n <target name='compile'/>\n"
        + " <target name='jar' depends='compile'><echo message='jar made'/></target>\n</project>\n");
    ModalDialogs.open(() -> { item(bar, "Ant Files...").doClick(); return null; });
    JDialog ant = ModalDialogs.waitFor("Ant build files overview");
    FilePathField path = ModalDialogs.find(ant.getContentPane(), FilePathField.class);
    ModalDialogs.onEdt(() -> path.setPath(build.getPath()));
    ModalDialogs.open(() -> { ModalDialogs.button(ant, "...").doClick(); return null; });
    JDialog choose = ModalDialogs.waitFor("Choose the ant targets to execute");
    ModalDialogs.onEdt(() -> {
      JTable t = ModalDialogs.find(choose.getContentPane(), JTable.class);
      assertEquals(2, t.getRowCount());
      t.setValueAt(Boolean.TRUE, 1, 0);
      ModalDialogs.button(choose, "Ok").doClick();
    });
    List<JTextField> fields = all(ant.getContentPane(), JTextField.class, new ArrayList<>());
    JTextField targets = null;
    for (JTextField f : fields) if (f.getColumns() == 18 && targets == null) targets = f;
    for (int i = 0; i < 100 && targets.getText().isEmpty(); i++) Thread.sleep(20);   // set once the chooser returns
    assertEquals("jar", targets.getText());
    javax.swing.AbstractButton exec = null;
    for (javax.swing.AbstractButton b : all(ant.getContentPane(), javax.swing.AbstractButton.class, new ArrayList<>()))
      if ("Execute".equals(b.getToolTipText()) && exec == null) exec = b;
    javax.swing.AbstractButton run = exec;
    ModalDialogs.open(() -> { run.doClick(); return null; });
    if (System.getenv("ANT_HOME") == null) {
      ModalDialogs.waitFor("Error").dispose();   // no Ant to run: the dialog says so and stays
      return;
    }
    ConsoleDocument log = AppContext.getConsole().document;
    String text = "";
    for (int i = 0; i < 600 && !text.contains("BUILD SUCCESSFUL"); i++) {
      Thread.sleep(100);
      text = log.getText(0, log.getLength());
    }
    assertTrue(text.contains("jar made"), text);
  }

  @Test
  void simpleEditorOpensAnEditableTextWindow() throws Exception {
    click("Simple Editor...");
    TextEditorDialog d = window(TextEditorDialog.class);
    assertEquals("Simple Editor", d.getTitle());
    assertTrue(d.getTextPane().isEditable());
  }

  @Test
  void outputWindowAndHtmlHighlightingOfTheOutput() throws Exception {
    ConsoleDocument out = AppContext.getConsole().document;
    ModalDialogs.onEdt(() -> out.appendLine("<b class=\"x\">bold</b>"));
    click("Output in a Window");
    ConsoleDialog shown = window(ConsoleDialog.class);
    assertTrue(ModalDialogs.find(shown.getContentPane(), javax.swing.JTextPane.class).getText().contains("<b class"));
    click("Highlight Output as HTML");
    ModalDialogs.onEdt(() -> { });
    int at = out.getContentText().lastIndexOf("<b class");
    assertEquals(new java.awt.Color(0, 0, 160), javax.swing.text.StyleConstants.getForeground(out.getCharacterElement(at).getAttributes()));
  }
}
