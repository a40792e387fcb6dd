package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.EventQueue;
import java.awt.Window;
import java.io.File;
import java.nio.file.Path;
import javax.swing.JFrame;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class StartupDialogTest {

  @TempDir Path dir;

  /** opens the dialog in a thread of its own, since it is modal, and waits until it shows */
  static StartupDialog open(JdkSettings settings, Thread[] thread) throws Exception {
    thread[0] = new Thread(() -> new StartupDialog(new JFrame(), settings, false));
    thread[0].start();
    for (int i = 0; i < 200; i++) {
      for (Window w : Window.getWindows())
        if (w instanceof StartupDialog && w.isShowing()) return (StartupDialog) w;
      Thread.sleep(50);
    }
    throw new AssertionError("no startup dialog");
  }

  @Test
  void quickFindAcceptsAKnownProjectByItsNameAndEscapeDismisses() throws Exception {
    File project = dir.resolve("quickfindproj.tide_project").toFile();
    FileUtils.saveVector(project, new ProjectSettings().serialize());
    JdkSettings settings = new JdkSettings();
    settings.setProperty("LastProjDir", dir.toString());
    Thread[] t = new Thread[1];
    try {
      StartupDialog d = open(settings, t);
      EventQueue.invokeAndWait(() -> { d.quickFind.setText("nosuchproject"); d.filterProjects(); });
      assertTrue(d.isShowing());
      assertNull(d.getSelectedFile());
      EventQueue.invokeAndWait(() -> { d.quickFind.setText("QuickFindProj"); d.filterProjects(); });
      t[0].join(10000);
      assertFalse(t[0].isAlive());
      assertEquals(project.getCanonicalFile(), d.getSelectedFile());
      assertFalse(d.isDismissed());

      StartupDialog d2 = open(settings, t);
      EventQueue.invokeAndWait(() -> new EscapeListener(d2).actionPerformed(null));
      t[0].join(10000);
      assertTrue(d2.isDismissed());
      assertNull(d2.getSelectedFile());
    } finally {
      for (Window w : Window.getWindows()) w.dispose();
    }
  }
}
