package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ProcessesPanelTest {

  @AfterEach
  void closeWindow() {
    ModalDialogs.disposeMainWindow();
  }

  @Test
  void listsStartedProcessesKillsTheSelectedOneAndClearsTheEnded(@TempDir File tmp) throws Exception {
    System.setProperty("user.home", tmp.getPath());
    AppContext frame = new AppContext("test");
    frame.outputTabs = new SourceLookup();
    ProcessPanel panel = frame.getProcessManager();
    Process sleeper = new ProcessBuilder("sleep", "60").start();
    panel.addProcess("sleeper", sleeper, false);
    panel.addProcess("quick", new ProcessBuilder("true").start(), false);
    for (int i = 0; i < 100 && (panel.processList.getRowCount() != 2 || panel.getRunningProcesses().size() != 1); i++) Thread.sleep(100);
    assertEquals(1, panel.getRunningProcesses().size());
    assertEquals("sleeper", panel.getRunningProcesses().get(0).name);
    for (int i = 0; i < 50 && !frame.outputTabs.processesTab.getTextLabel().getText().equals("1 Process"); i++) Thread.sleep(100);
    assertEquals("1 Process", frame.outputTabs.processesTab.getTextLabel().getText());

    ModalDialogs.onEdt(() -> {
      panel.table.selectAll();    // the ended row is left as it is
      new KillSelectedListener(panel).actionPerformed(null);
    });
    assertTrue(sleeper.waitFor(10, java.util.concurrent.TimeUnit.SECONDS));
    assertFalse(sleeper.isAlive());
    for (int i = 0; i < 100 && panel.processList.countRunning() > 0; i++) Thread.sleep(100);
    ModalDialogs.onEdt(() -> new ClearTerminatedListener(panel).actionPerformed(null));
    assertEquals(0, panel.processList.getRowCount());
  }

  @Test
  void sortsByPidWithStartedProcessesThatShowNone(@TempDir File tmp) throws Exception {
    System.setProperty("user.home", tmp.getPath());
    AppContext frame = new AppContext("test");
    frame.outputTabs = new SourceLookup();
    ProcessPanel panel = frame.getProcessManager();
    panel.addProcess("one", new ProcessBuilder("true").start(), false);
    panel.addProcess("two", new ProcessBuilder("true").start(), false);
    for (int i = 0; i < 100 && panel.processList.getRowCount() != 2; i++) Thread.sleep(100);
    ModalDialogs.onEdt(() -> panel.tableModel.setSortColumn(5, true));   // the PID column
    assertEquals(2, panel.tableModel.getRowCount());
  }
}
