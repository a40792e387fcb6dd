package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import javax.swing.JMenuItem;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class RunMenuFactoryTest {

  @Test
  void offersRunItemsForSourcesWithMainAndDefinesTheMainClass(@TempDir File root) throws Exception {
    System.setProperty("user.home", root.getAbsolutePath());
    if (AppContext.mainFrame == null) new AppContext("test");
    if (AppContext.mainFrame.editor == null) AppContext.mainFrame.initComponents();
    File src = new File(root, "src/a");
    src.mkdirs();
    Files.writeString(new File(src, "Main.java").toPath(), "package a;\npublic class Main {\n  public static void main(final String... args) {}\n}\n");
    Files.writeString(new File(src, "Plain.java").toPath(), "package a;\npublic class Plain {\n  // static void main(String[] a)\n}\n");
    ProjectSettings ps = AppContext.mainFrame.project;
    ps.setRootDir(root);
    ps.projectTree.scanSourceFolder(ps, new ProgressDialog2(AppContext.mainFrame, "scan"), true);
    SourceNode main = ps.projectTree.resolveClass("a.Main", "");
    assertEquals(true, RunMenuFactory.isRunnable(main));
    assertEquals(false, RunMenuFactory.isRunnable(ps.projectTree.resolveClass("a.Plain", "")));

    List labels = new ArrayList();
    List items = RunMenuFactory.createRunMenuItems(main);
    for (Object o : items) labels.add(o == null ? null : ((JMenuItem) o).getText());
    assertEquals(java.util.Arrays.asList("Run Main", "Specify Arguments...", null, "Define As Project Main Class"), labels);
    ((JMenuItem) items.get(3)).doClick();
    assertEquals("a.Main", ps.getMainJavaName());
    assertEquals("Runs the main class: a.Main", RunMenuFactory.createRunProjectItem(false).getToolTipText());
  }
}
