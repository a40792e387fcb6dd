package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.nio.file.Files;

import javax.swing.JDialog;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** "Search in package": the search dialog over the sources of the type's package. */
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
    SourceFile alpha = ps.projectTree.resolveClass("a.Alpha", null);

    ModalDialogs.open(() -> { new PackageSearchListener("hit", alpha, "a").actionPerformed(null); return null; });
    JDialog d = ModalDialogs.waitFor("Search in Package a (2 sources)");
    assertEquals("hit", Settings.getGlobalProperties().getProperty("SearchTool_searchTF", ""));
    ModalDialogs.onEdt(d::dispose);
  }
}
