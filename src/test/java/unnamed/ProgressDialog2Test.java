package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.awt.EventQueue;
import java.util.concurrent.TimeUnit;
import org.junit.jupiter.api.Test;

class ProgressDialog2Test {

  @Test
  void pausesCancelsAndDestroysTheAttachedProcess() throws Exception {
    ProgressDialog2 dlg = new ProgressDialog2(null, "work", false);
    EventQueue.invokeAndWait(() -> dlg.pauseButton.doClick());
    Thread worker = new Thread(dlg::waitIfPaused);
    worker.start();
    worker.join(300);
    assertEquals(true, worker.isAlive());
    EventQueue.invokeAndWait(() -> dlg.pauseButton.doClick());
    worker.join(2000);
    assertEquals(false, worker.isAlive());

    Process p = new ProcessBuilder("sleep", "30").start();
    dlg.setProcess(p);
    EventQueue.invokeAndWait(() -> dlg.cancelButton.doClick());
    assertEquals(true, p.waitFor(5, TimeUnit.SECONDS));
    assertEquals(true, dlg.isCancelled());
    assertThrows(AppRuntimeException.class, dlg::checkInterrupt);
    Thread.interrupted();
    dlg.dispose();
  }
}
