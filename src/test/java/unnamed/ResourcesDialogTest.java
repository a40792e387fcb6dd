package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.EventQueue;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import javax.imageio.ImageIO;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ResourcesDialogTest {

  @Test
  void listsTheResourcesAndShowsHowToLoadTheSelectedOne(@TempDir File root) throws Exception {
    System.setProperty("user.home", root.getAbsolutePath());
    if (AppContext.mainFrame == null) new AppContext("test");
    File src = new File(root, "src/r");
    src.mkdirs();
    ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", new File(src, "img.png"));
    Files.writeString(new File(src, "notes.txt").toPath(), "hello");
    Files.writeString(new File(src, "A.java").toPath(), "package r; class A {}");
    AppContext.mainFrame.project.setRootDir(root);
    ResourcesDialog[] dlg = new ResourcesDialog[1];
    EventQueue.invokeAndWait(() -> dlg[0] = new ResourcesDialog(null, root, new File(root, "src"), new File(src, "A.java")));
    for (int i = 0; i < 50 && dlg[0].table.getRowCount() < 2; i++) {
      Thread.sleep(100);
      EventQueue.invokeAndWait(() -> { });
    }
    assertEquals(2, dlg[0].table.getRowCount());
    assertTrue(dlg[0].infoText.toString().contains("Present file types: [png, txt]"), dlg[0].infoText.toString());
    EventQueue.invokeAndWait(() -> {
      for (int r = 0; r < 2; r++) {
        if (String.valueOf(dlg[0].table.getValueAt(r, 0)).endsWith("img.png")) dlg[0].table.setRowSelectionInterval(r, r);
      }
    });
    String info = ((javax.swing.JTextArea) getField(dlg[0], "infoArea")).getText();
    assertTrue(info.contains("A.class.getClassLoader().getResourceAsStream(\"src/r/img.png\")"), info);
    assertTrue(info.contains("relative name from A: img.png"), info);
    EventQueue.invokeAndWait(() -> dlg[0].dispose());
  }

  /** File > Project Resources... with a package selected: the code names the placeholder class. */
  @Test
  void showsThePlaceholderClassWithAPackageSelected(@TempDir File root) throws Exception {
    System.setProperty("user.home", root.getAbsolutePath());
    File res = new File(root, "src/geom/res");
    res.mkdirs();
    Files.writeString(new File(res, "notes.txt").toPath(), "hello");
    Files.writeString(new File(res, "B.java").toPath(), "package geom.res; class B {}");
    if (AppContext.mainFrame == null) new AppContext("test");
    AppContext frame = AppContext.mainFrame;
    if (frame.editor == null) EventQueue.invokeAndWait(frame::initComponents);
    frame.project.setRootDir(root);
    frame.project.projectTree.scanSourceFolder(frame.project, new ProgressDialog2(frame, "scan"), true);
    frame.sourcesPanel.setTreeModel(frame.project.projectTree);
    ZoomDialog bar = (ZoomDialog) frame.getJMenuBar();
    EventQueue.invokeAndWait(() -> {
      frame.sourcesPanel.selectSource((SourceFile) frame.project.projectTree.findNode("geom.res"), false);
      bar.update();
      ModalDialogs.item(bar, "Project Resources...").doClick();
    });
    ResourcesDialog dlg = (ResourcesDialog) ModalDialogs.waitFor("Resources Explorer " + new File(root, "src"));
    for (int i = 0; i < 50 && dlg.table.getRowCount() < 1; i++) {
      Thread.sleep(100);
      EventQueue.invokeAndWait(() -> { });
    }
    EventQueue.invokeAndWait(() -> dlg.table.setRowSelectionInterval(0, 0));
    String info = ((javax.swing.JTextArea) getField(dlg, "infoArea")).getText();
    assertTrue(info.contains("SomeProjectClassName.class.getClassLoader().getResourceAsStream(\"geom/res/notes.txt\")"), info);
    EventQueue.invokeAndWait(() -> dlg.dispose());
    ModalDialogs.disposeMainWindow();
  }

  static Object getField(Object o, String name) throws Exception {
    java.lang.reflect.Field f = o.getClass().getDeclaredField(name);
    f.setAccessible(true);
    return f.get(o);
  }
}
