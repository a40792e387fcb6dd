package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class OsProcessViewsTest {

  @AfterEach
  void closeWindow() {
    ModalDialogs.disposeMainWindow();
  }

  @Test
  void listsTheRunningJavaProcessesAsRunning(@TempDir File tmp) throws Exception {
    System.setProperty("user.home", tmp.getPath());
    String self = "" + ProcessHandle.current().pid();
    boolean found = false;
    for (SystemInfo si : (List<SystemInfo>) ProcessTools.listProcesses())
      found |= si.getId().equals(self) && si.name.contains("java");
    assertTrue(found, "this JVM is not among the system processes");

    AppContext frame = new AppContext("test");
    frame.outputTabs = new SourceLookup();
    frame.project.setJavaHome(new File(System.getProperty("java.home")));
    ProcessPanel panel = frame.getProcessManager();
    ModalDialogs.onEdt(() -> new ViewJavaProcessesListener(panel).actionPerformed(null));
    RunningTask me = panel.processList.findByPid(self);
    assertTrue(me.name.startsWith("JPS: "), me.name);
    assertEquals(RunState.Running, me.state);
  }
}
