package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import javax.swing.SwingUtilities;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ShellCommandPanelTest {

  @TempDir File dir;

  /** The typed command runs through the shell in the working folder; out and err land in the panel. */
  @Test
  void runsCommandAndShowsBothStreams() throws Exception {
    ProcessPanel2[] p = new ProcessPanel2[1];
    SwingUtilities.invokeAndWait(() -> p[0] = new ProcessPanel2("pwd; echo oops >&2", dir));
    long end = System.currentTimeMillis() + 10000;
    while (p[0].duration < 0 && System.currentTimeMillis() < end) Thread.sleep(50);
    SwingUtilities.invokeAndWait(() -> { });
    String out = p[0].document.getContentText();
    assertTrue(out.contains(dir.getCanonicalPath()), out);
    assertTrue(out.contains("oops"), out);
    assertTrue(p[0].refreshButton.isEnabled(), "ready for the next run");
  }
}
