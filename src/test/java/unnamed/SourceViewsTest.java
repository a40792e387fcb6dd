package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.MenuElement;
import org.junit.jupiter.api.*;
import org.junit.jupiter.api.io.TempDir;

/** The editor tabs, colorization, dependency graph, favorites and toolbar popups on the scratch project. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class SourceViewsTest {

  @TempDir static File home;
  static AppContext frame;
  static SourceFile example, second;

  @BeforeAll
  static void start() throws Exception {
    System.setProperty("user.home", home.getPath());
    java.awt.Toolkit.getDefaultToolkit().addAWTEventListener(e -> {
      if (e.getSource() instanceof JPopupMenu && ((JPopupMenu) e.getSource()).isShowing()) shown = (JPopupMenu) e.getSource();
    }, java.awt.AWTEvent.HIERARCHY_EVENT_MASK);
    File file = AppHolder.frame.createScratchProject();
    Files.writeString(new File(file.getParentFile().getParentFile(), "src/example/Second.java").toPath(),
        "package example;\npublic class Second {\n  Example other = new Example();\n}\n");
    Thread start = new Thread(() -> AppContext.start(new String[] { file.getPath() }));
    start.start();
    start.join(120000);
    frame = AppContext.getInstance();
    frame.compileProject(false, false);   // the changed sources, with their dependencies
    frame.getPendingFuture().get(120, TimeUnit.SECONDS);
    example = (SourceFile) frame.findSourceFile("example.Example", "");
    second = (SourceFile) frame.findSourceFile("example.Second", "");
    ModalDialogs.onEdt(() -> {
      frame.openSource(example, false);
      frame.openSource(second, false);
    });
  }

  @AfterAll
  static void stop() {
    ModalDialogs.disposeMainWindow();
  }

  static volatile JPopupMenu shown;

  /** the popup menu shown last (kept even when focus changes close it at once) */
  static JPopupMenu popup() throws Exception {
    ModalDialogs.onEdt(() -> { });
    JPopupMenu menu = shown;
    shown = null;
    return menu;
  }

  static JMenuItem item(JPopupMenu menu, String text) {
    for (Component c : menu.getComponents())
      if (c instanceof JMenuItem && text.equals(((JMenuItem) c).getText())) return (JMenuItem) c;
    return fail("no item " + text);
  }

  static void click(JPopupMenu menu, String text) throws Exception {
    JMenuItem item = item(menu, text);
    ModalDialogs.onEdt(() -> { menu.setVisible(false); item.doClick(); });
  }

  /** presses the toolbar button with the mouse: its popup opens on the press */
  static void press(JButton button) throws Exception {
    ModalDialogs.onEdt(() -> button.dispatchEvent(new MouseEvent(button, MouseEvent.MOUSE_PRESSED, 0,
        java.awt.event.InputEvent.BUTTON1_DOWN_MASK, 5, 5, 1, false, MouseEvent.BUTTON1)));
  }

  static List<String> tabNames() {
    return new ArrayList<String>(frame.editor.getToolBar().getTabNames());
  }

  @Test @Order(1)
  void tabPopupMovesAndClosesTabs() throws Exception {
    assertEquals(List.of("example.Second", "example.Example"), tabNames());
    TabButton tab = (TabButton) frame.editor.getToolBar().tabs.get(0);
    ModalDialogs.onEdt(() -> tab.showPopupMenu(new MouseEvent(tab, MouseEvent.MOUSE_PRESSED, 0, 0, 5, 5, 1, true)));
    JPopupMenu menu = popup();
    click(menu, "Move Tab Left");   // the first tab stays first
    assertEquals(List.of("example.Second", "example.Example"), tabNames());
    click(menu, "Move Tab Right");
    assertEquals(List.of("example.Example", "example.Second"), tabNames());
    click(menu, "Keep only this tab");
    assertEquals(List.of("example.Second"), tabNames());
    assertSame(second, frame.editor.getCurrentSource());
  }

  @Test @Order(2)
  void everyColorizationRatesTheSourcesFromTheToolsMenu() throws Exception {
    JMenu tools = null;
    for (MenuElement m : frame.getJMenuBar().getSubElements()) if ("Tools".equals(((JMenu) m).getText())) tools = (JMenu) m;
    for (Component c : tools.getMenuComponents())
      if (c instanceof JMenuItem && "Colorization...".equals(((JMenuItem) c).getText())) ModalDialogs.onEdt(((JMenuItem) c)::doClick);
    ColorizationDialog dialog = (ColorizationDialog) ModalDialogs.waitFor("Sources colorization");
    for (Object filter : SourceColorizer.filters) {
      if (!(filter instanceof ColorizationMode)) continue;
      ModalDialogs.open(() -> { dialog.filterBox.setSelectedItem(filter); dialog.applyButton.doClick(); return null; })
          .get(30, TimeUnit.SECONDS);
      assertEquals("" + filter, frame.getStatusBar().getText());
      assertNotNull(SourceColorizer.instance().evaluate(second), "" + filter);
      assertEquals("" + filter, frame.project.getSetting("UsedColorization", null));
    }
    ModalDialogs.onEdt(dialog::dispose);
    // the toolbar button's popup turns it off again
    JButton colorize = frame.navigationToolBar.colorizeButton;
    ModalDialogs.onEdt(() -> ColorizationDialog.showMenu(colorize));
    click(popup(), "< none >");
    assertFalse(SourceColorizer.instance().isActive());
  }

  @Test @Order(2)
  void ageColorizationRatesAJustWrittenSourceAsRecent() {
    // Second.java was written at the start: within every limit, so green (score 0), and its package too
    assertEquals(0.0, SourceColorizer.PLAIN_FILTER.rate(second).getScore());
    assertEquals(0.0, SourceColorizer.PLAIN_FILTER.rate(second.getParentSource()).getScore());
  }

  @Test @Order(3)
  void dependencyGraphShowsTheSourceAndWhatItUses() throws Exception {
    press(frame.navigationToolBar.dependenciesButton);
    click(popup(), "Explore dependencies graph...");
    DependencyGraphDialog graph = (DependencyGraphDialog) ModalDialogs.waitFor("Dependencies explorer of example.Second");
    assertEquals(2, graph.nodes.size(), "" + graph.nodes.keySet());
    assertTrue(graph.nodes.get("example.Second").links.isEmpty());
    assertTrue(graph.nodes.get("example.Example").links.contains(graph.nodes.get("example.Second")));
    // short names label the boxes with the class name
    assertEquals("Second".length(), graph.nodes.get("example.Second").layout.getCharacterCount());
    ModalDialogs.onEdt(graph::dispose);
  }

  @Test @Order(4)
  void favoritePopupHighlightsAndRemovesTheSource() throws Exception {
    AbstractButton fav = ModalDialogs.button(frame.favoritesPanel, "Example");
    assertNotNull(fav);
    MouseEvent press = new MouseEvent(fav, MouseEvent.MOUSE_PRESSED, 0, 0, 5, 5, 1, true);
    ModalDialogs.onEdt(() -> frame.favoritesPanel.showPopupMenu(example, (JButton) fav, frame.project, press));
    click(popup(), "Highlight");
    assertTrue(frame.project.getBooleanSetting("Highlight_example.Example", false));
    assertEquals(frame.favoritesPanel.highlightColor, fav.getBackground());
    ModalDialogs.onEdt(() -> frame.favoritesPanel.showPopupMenu(example, (JButton) fav, frame.project, press));
    click(popup(), "Remove from favorites");
    ModalDialogs.onEdt(() -> { });
    assertFalse(frame.project.getMainSourceHistory().contains("example.Example"));
    assertNull(ModalDialogs.button(frame.favoritesPanel, "Example"));
  }

  @Test @Order(5)
  void lineButtonPopupJumpsToALineAndIgnoresText() throws Exception {
    for (String typed : new String[] { "3", "three" }) {
      press(frame.navigationToolBar.lineButton);
      JPopupMenu menu = popup();
      JMenuItem jump = item(menu, "Go to Line...");
      ModalDialogs.open(() -> { menu.setVisible(false); jump.doClick(); return null; });
      javax.swing.JDialog ask = ModalDialogs.waitFor("Input");
      ModalDialogs.onEdt(() -> {
        ModalDialogs.find(ask.getContentPane(), javax.swing.JTextField.class).setText(typed);
        ModalDialogs.button(ask, "OK").doClick();
      });
      javax.swing.JTextPane pane = frame.editor.getEditorPane();
      // read on the event thread, which also looks up lines: the element index cache is not shared safely
      ModalDialogs.onEdt(() -> assertEquals(2, DocumentUtils.getLineOfOffset(pane.getDocument(), pane.getCaretPosition())));
    }
  }

  @Test @Order(6)
  void recompileChangedUpdatesTheDependenciesOfASourceChangedOnDisk() throws Exception {
    // until then the source is "not actual" and the tree popup refuses to rename it
    Files.writeString(example.getFile().toPath(), Files.readString(example.getFile().toPath()) + "// changed\n");
    frame.compileProject(false, false);
    frame.getPendingFuture().get(120, TimeUnit.SECONDS);
    assertTrue(example.dependencies.isUpToDate());
  }
}
