package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.concurrent.FutureTask;

import javax.swing.JDialog;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class JmapHistogramTest {

  @AfterEach
  void closeWindow() {
    ModalDialogs.disposeMainWindow();
  }

  @Test
  void showsTheHeapHistogramOfARunningProcessAndComparesItAgain(@TempDir File tmp) throws Exception {
    System.setProperty("user.home", tmp.getPath());
    AppContext frame = new AppContext("test");
    frame.outputTabs = new SourceLookup();
    ProcessPanel panel = frame.getProcessManager();
    File bin = new File(System.getProperty("java.home"), "bin");
    File src = new File(tmp, "Idle.java");
    FileUtils.writeStringToFile("class Idle { public static void main(String[] a) throws Exception {"
        + " System.out.println(\"up\"); Thread.sleep(60000); } }", src);
    Process target = new ProcessBuilder(new File(bin, "java").getPath(), src.getPath()).start();
    try {
      new BufferedReader(new InputStreamReader(target.getInputStream())).readLine();
      ProcessSession session = ProcessSession.create(target, "Idle", false, null, null);
      panel.addProcess("Idle", session, false);
      ModalDialogs.onEdt(() -> { });
      RunningTask item = panel.getProcess(session);
      File jmap = new File(bin, "jmap");

      ModalDialogs.onEdt(() -> new ShowHeapObjectsListener(panel, jmap, item.pid, item).actionPerformed(null));
      HistogramPanel histogram = ModalDialogs.find(frame.outputTabs, HistogramPanel.class);
      assertTrue(histogram.table.getRowCount() > 10);
      int columns = histogram.table.getColumnCount();
      ModalDialogs.onEdt(() -> ModalDialogs.button(histogram, "look again").doClick());
      for (int i = 0; i < 100 && histogram.table.getColumnCount() == columns; i++) Thread.sleep(100);
      assertTrue(histogram.table.getColumnCount() > columns);

      // "deep view" dumps the heap off the event thread: the click returns before the dump is
      // written; jhat is gone from this JDK, so its error ends the job
      frame.project.setJavaHome(bin.getParentFile());
      frame.project.setRootDir(tmp);
      FutureTask<Integer> click = ModalDialogs.open(() -> {
        ModalDialogs.button(histogram, "deep view").doClick();
        return item.getFiles().size();
      });
      JDialog noJhat = ModalDialogs.waitFor("Cannot analyse process");
      ModalDialogs.onEdt(noJhat::dispose);
      assertEquals(0, click.get());
      assertEquals(1, item.getFiles().size());

      target.destroy();
      for (int i = 0; i < 100 && !item.isFinished(); i++) Thread.sleep(100);
      ModalDialogs.open(() -> { ModalDialogs.button(histogram, "look again").doClick(); return null; });
      JDialog error = ModalDialogs.waitFor("Cannot observe process");
      ModalDialogs.onEdt(error::dispose);
    } finally {
      target.destroy();
    }
  }
}
