package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.file.Files;

import javax.swing.JDialog;
import javax.swing.JPopupMenu;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** "Search in package" of a text pane's popup: the search dialog over the sources of the type's package. */
class PackageSearchListenerTest {

  @Test
  void searchesTheSourcesOfThePackage(@TempDir File root) throws Exception {
    System.setProperty("user.home", root.getAbsolutePath());
    if (AppContext.mainFrame == null) new AppContext("test");
    if (AppContext.mainFrame.outputTabs == null) AppContext.mainFrame.outputTabs = new SourceLookup();
    File src = new File(root, "src");
    new File(src, "a").mkdirs();
    new File(src, "b").mkdirs();
    Files.writeString(new File(src, "a/Alpha.java").toPath(), "package a;\nclass Alpha { int hit; }\n");
    Files.writeString(new File(src, "a/Beta.java").toPath(), "package a;\nclass Beta { }\n");
    Files.writeString(new File(src, "b/Gamma.java").toPath(), "package b;\nclass Gamma { int hit; }\n");
    ProjectSettings ps = AppContext.mainFrame.project;
    ps.setRootDir(root);
    ps.projectTree.scanSourceFolder(ps, new ProgressDialog2(AppContext.mainFrame, "scan"), true);

    // "Search ... in a" of the Out tab's popup on the name a.Alpha
    OutputPane out = AppContext.getConsole();
    ModalDialogs.onEdt(() -> { out.document.appendLine("see a.Alpha"); out.textPane.setSize(600, 200); });
    JPopupMenu[] menu = new JPopupMenu[1];
    ModalDialogs.onEdt(() -> {
      try {
        Rectangle r = out.textPane.modelToView2D(out.document.getContentText().lastIndexOf("Alpha") + 2).getBounds();
        menu[0] = out.createPopupMenu(new MouseEvent(out.textPane, 0, 0, 0, r.x, r.y + r.height / 2, 1, true));
      } catch (javax.swing.text.BadLocationException e) { throw new RuntimeException(e); }
    });
    ModalDialogs.open(() -> { ModalDialogs.item(menu[0], "Search \"Alpha\" in a").doClick(); return null; });
    JDialog d = ModalDialogs.waitFor("Search in Package a (2 sources)");
    assertEquals("Alpha", Settings.getGlobalProperties().getProperty("SearchTool_searchTF", ""));
    ModalDialogs.onEdt(d::dispose);
  }
}
