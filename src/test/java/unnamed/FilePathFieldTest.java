package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.List;

import javax.swing.JFileChooser;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class FilePathFieldTest {

  @Test
  void completesTypedPathsAndKeepsAHistory(@TempDir File tmp) throws Exception {
    File projects = new File(tmp, "projects");
    new File(projects, "alpha").mkdirs();
    FilePathField field = new FilePathField("", false, "Choose a folder", JFileChooser.DIRECTORIES_ONLY);
    field.getPathField().setText(tmp.getPath() + "/pro");
    ModalDialogs.onEdt(field::showSuggestionMenu);
    assertTrue(field.getPathField().getText().startsWith(projects.getPath()), field.getPathField().getText());

    field.getPathField().setText(projects.getPath() + "/alpha/not/yet");
    assertEquals(new File(projects, "alpha").getCanonicalFile(), field.findExistingAncestor());
    assertTrue(!field.isAcceptable(new File(tmp, "a.txt")) && field.isAcceptable(projects));

    JdkSettings store = new JdkSettings();
    field.setFile(projects);
    field.updateHistory(store, "hist");
    field.updateHistory(store, "hist");
    assertEquals(1, store.getFileList("hist", "", false).size());     // stored once
    assertEquals(projects.getCanonicalFile(), store.getFileList("hist", "", false).get(0));
  }

  @Test
  void typingIntoTheSuggestionMenuFiltersItsItems(@TempDir File tmp) throws Exception {
    for (String name : new String[] { "alpha", "beta", "gamma" }) new File(tmp, name).mkdirs();
    FilePathField field = new FilePathField("", false, "Choose a folder", JFileChooser.DIRECTORIES_ONLY);
    javax.swing.JPopupMenu[] shown = new javax.swing.JPopupMenu[1];
    java.awt.Toolkit.getDefaultToolkit().addAWTEventListener(e -> {
      if (e.getSource() instanceof javax.swing.JPopupMenu) shown[0] = (javax.swing.JPopupMenu) e.getSource();
    }, java.awt.AWTEvent.HIERARCHY_EVENT_MASK);
    javax.swing.JFrame window = new javax.swing.JFrame("path");
    ModalDialogs.onEdt(() -> {
      window.add(field);
      window.setSize(400, 300);
      window.setVisible(true);
      field.getPathField().setText(tmp.getPath() + "/");
      field.showSuggestionMenu();
    });
    javax.swing.JPopupMenu menu = shown[0];
    java.util.function.Function<Character, List<String>> type = c -> {
      for (javax.swing.event.MenuKeyListener l : menu.getMenuKeyListeners())
        l.menuKeyTyped(new javax.swing.event.MenuKeyEvent(menu, java.awt.event.KeyEvent.KEY_TYPED, 0, 0,
            java.awt.event.KeyEvent.VK_UNDEFINED, c, new javax.swing.MenuElement[0], javax.swing.MenuSelectionManager.defaultManager()));
      List<String> texts = new java.util.ArrayList<>();
      for (java.awt.Component k : menu.getComponents()) if (k instanceof javax.swing.JMenuItem) texts.add(((javax.swing.JMenuItem) k).getText());
      return texts;
    };
    try {
      ModalDialogs.onEdt(() -> {
        String parent = tmp.getParent();
        assertEquals(List.of("gamma/", "Show all 3 (no filtering M)", parent), type.apply('M'));   // any case
        assertEquals(List.of("Show all 3 (no filtering Mz)", parent), type.apply('z'));
      });
    } finally {
      ModalDialogs.onEdt(window::dispose);
    }
  }
}
