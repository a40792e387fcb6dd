package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.EventQueue;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Small launchers: the start dialog's project folder search, the spreadsheet program and the SysInternals menu. */
class LaunchersTest {

  @TempDir File dir;

  /** The start dialog's browse button scans a chosen folder for projects and lists the new ones. */
  @Test
  void browseFindsProjectsInAChosenFolder() throws Exception {
    System.setProperty("user.home", dir.getPath()); // the known projects of other test forks stay apart
    File tide = new File(dir, "work/demo/.tide");
    tide.mkdirs();
    FileUtils.saveVector(new File(tide, "demo.tide_project"), new ProjectSettings().serialize());
    Thread[] t = new Thread[1];
    try {
      StartupDialog d = StartupDialogTest.open(new JdkSettings(), t);
      int known = d.knownProjects.size();
      FileChooser.rememberFile("tide_proj_root", new File(dir, "work"));
      ModalDialogs.open(() -> { new BrowseProjectFolderAction(d).actionPerformed(null); return null; });
      JDialog chooser = ModalDialogs.waitFor("Select a folder in which project(s) are");
      ModalDialogs.onEdt(() -> {
        JFileChooser fc = ModalDialogs.find(chooser, JFileChooser.class);
        fc.setSelectedFile(new File(dir, "work"));
        fc.approveSelection();
      });
      for (int i = 0; i < 300 && d.knownProjects.size() == known; i++) Thread.sleep(100);
      assertEquals(known + 1, d.knownProjects.size());
      assertEquals("demo.tide_project", ((ProjectEntry) d.knownProjects.get(known)).file.getName());
    } finally {
      PrefsUtil.putGlobalPref("FileChooser_tide_proj_root", "");
      EventQueue.invokeAndWait(() -> { for (Window w : Window.getWindows()) w.dispose(); });
    }
  }

  /** The remembered spreadsheet program is started without asking again; a missing one fails quietly. */
  @Test
  void calculatorStartsTheRememberedProgram() throws Exception {
    File marker = new File(dir, "started");
    File script = new File(dir, "scalc");
    Files.writeString(script.toPath(), "#!/bin/sh\ntouch " + marker.getPath() + "\n");
    script.setExecutable(true);
    try {
      FileChooser.rememberFile("scalc", script);
      new OpenCalculatorAction(null).actionPerformed(null);
      for (int i = 0; i < 50 && !marker.exists(); i++) Thread.sleep(100);
      assertTrue(marker.exists());
      FileChooser.rememberFile("scalc", new File(dir, "no-such-scalc"));
      new OpenCalculatorAction(null).actionPerformed(null);
    } finally {
      PrefsUtil.putGlobalPref("FileChooser_scalc", "");
    }
  }

  /** Until its folder is chosen the SysInternals menu only offers to configure it, then it offers the tools. */
  @Test
  void sysInternalsMenuNeedsItsFolder() throws Exception {
    try {
      FileChooser.rememberFile("sysinternals_folder", new File(dir, "missing"));
      JPopupMenu menu = SysInternals.buildMenu(null);
      assertEquals(1, menu.getComponentCount());
      assertEquals("Configure SysInternals", ((JMenuItem) menu.getComponent(0)).getText());
      FileChooser.rememberFile("sysinternals_folder", dir);
      menu = SysInternals.buildMenu(null);
      assertEquals("Process Explorer", ((JMenuItem) menu.getComponent(1)).getText());
      assertEquals(new File(dir, "procexp.exe"), SysInternals.resolveTool("procexp.exe"));
    } finally {
      PrefsUtil.putGlobalPref("FileChooser_sysinternals_folder", "");
    }
  }
}
