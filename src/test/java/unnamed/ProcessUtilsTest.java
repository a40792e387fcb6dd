package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.Arrays;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ProcessUtilsTest {

  @Test
  void runsCommandsInAFolderWithInputAndChecksTheExitValue(@TempDir File tmp) throws Exception {
    assertEquals(tmp.getCanonicalPath(), ProcessUtils.runCommand(Arrays.asList("pwd"), tmp, 10000).trim());
    assertEquals("hello", ProcessUtils.runCommand(Arrays.asList("head", "-c", "5"), tmp, Arrays.asList("hello world"), 10000, false).trim());
    String both = ProcessUtils.runCommand("sh", "-c", "echo out; echo err >&2");
    assertTrue(both.contains("out") && both.contains("err"), both);
    RuntimeException e = assertThrows(RuntimeException.class,
        () -> ProcessUtils.runCommand(Arrays.asList("sh", "-c", "echo oops >&2; exit 3"), tmp, null, 10000, true));
    assertTrue(e.getMessage().startsWith("Exit value was 3") && e.getMessage().contains("oops"), e.getMessage());
  }
}
