package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.Test;

class StreamGobblerTest {

  /** Reads a process's output: prefixed lines to the sink, ignored lines left out, the match line apart. */
  @Test
  void copiesProcessLinesToSinkAndListener() throws Exception {
    Process p = new ProcessBuilder("/bin/sh", "-c", "echo one; echo skip; echo DONE").start();
    StringWriter out = new StringWriter();
    StreamGobbler g = new StreamGobbler(p.getInputStream(), out, "sh");
    g.ignoredLines.add("skip");
    List<String> lines = new ArrayList<>(), matched = new ArrayList<>();
    g.setListener(new LineListener() {
      public void onMatchedLine(String s) { matched.add(s); }
      public String getMatchLine() { return "DONE"; }
      public void onLine(String s) { lines.add(s); }
    });
    g.start();
    p.waitFor();
    g.join(5000);
    assertEquals("sh> one\r\nsh> DONE\r\n", out.toString());
    assertEquals(List.of("one", "skip"), lines);
    assertEquals(List.of("DONE"), matched);
    assertEquals(3, g.lineCounter.getCount());
  }
}
