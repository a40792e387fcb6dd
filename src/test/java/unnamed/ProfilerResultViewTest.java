package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import javax.swing.JDialog;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ProfilerResultViewTest {

  @AfterEach
  void closeWindow() {
    ModalDialogs.disposeMainWindow();
  }

  /** Opens the file as the File menu does and returns its tab, once analysed. */
  private static ProfilerView open(AppContext frame, File file) throws Exception {
    ModalDialogs.onEdt(() -> ZoomDialog.openResult(file, null));
    ProfilerView view = ModalDialogs.find(frame.outputTabs, ProfilerView.class);
    for (int i = 0; i < 300 && !view.analysed; i++) Thread.sleep(100);
    ModalDialogs.onEdt(() -> { });
    return view;
  }

  @Test
  void showsRankedCpuSamplesWithTheirTracesAndRejectsAnUnfinishedFile(@TempDir File tmp) throws Exception {
    System.setProperty("user.home", tmp.getPath());
    AppContext frame = new AppContext("test");
    frame.outputTabs = new SourceLookup();
    File cpu = new File(tmp, "cpu.hprof");
    String samples = "JAVA PROFILE 1.0.1, created Wed Dec 17 10:00:00 2014\n\n"
        + "TRACE 300001:\n\tjava.lang.Thread.sleep(Thread.java:Unknown line)\n\tdemo.Main.main(Main.java:7)\n"
        + "TRACE 300002:\n\tdemo.Main.work(Main.java:12)\n"
        + "CPU SAMPLES BEGIN (total = 10) Wed Dec 17 10:00:01 2014\nrank   self  accum   count trace method\n"
        + "   1 70.00% 70.00%       7 300001 java.lang.Thread.sleep\n"
        + "   2 30.00% 100.00%       3 300002 demo.Main.work\n";
    FileUtils.writeStringToFile(samples + "CPU SAMPLES END\n", cpu);

    ProfilerView view = open(frame, cpu);
    assertEquals(AnalysisType.CPU, view.type);
    assertEquals(2, view.table.getRowCount());
    assertEquals("demo.Main.work", view.table.getValueAt(1, 3));
    assertEquals("\tdemo.Main.work(Main.java:12)", view.readTrace(cpu, 300002));

    File unfinished = new File(tmp, "unfinished.hprof");
    FileUtils.writeStringToFile(samples, unfinished);
    ModalDialogs.onEdt(() -> ZoomDialog.openResult(unfinished, null));
    JDialog error = ModalDialogs.waitFor("Profiler analysis error");
    ModalDialogs.onEdt(error::dispose);
    ModalDialogs.onEdt(view::close);
    for (int i = 0; i < 300 && ModalDialogs.find(frame.outputTabs, ProfilerView.class) != null; i++) Thread.sleep(100);
    assertNull(ModalDialogs.find(frame.outputTabs, ProfilerView.class));
  }

  @Test
  void showsAllocationSitesUnderTheirSevenColumns(@TempDir File tmp) throws Exception {
    System.setProperty("user.home", tmp.getPath());
    AppContext frame = new AppContext("test");
    frame.outputTabs = new SourceLookup();
    File sites = new File(tmp, "sites.hprof");
    FileUtils.writeStringToFile("JAVA PROFILE 1.0.1, created Wed Dec 17 10:00:00 2014\n\n"
        + "TRACE 300003:\n\tdemo.Main.fill(Main.java:9)\n"
        + "SITES BEGIN (ordered by live bytes) Wed Dec 17 10:00:01 2014\n"
        + "          percent          live          alloc'ed  stack class\n"
        + " rank   self  accum     bytes objs     bytes  objs trace name\n"
        + "    1 44.73% 44.73%   1039280 32337  1486848 46464 300003 char[]\n"
        + "SITES END\n", sites);

    ProfilerView view = open(frame, sites);
    assertEquals(AnalysisType.SITES, view.type);
    assertEquals(7, view.table.getColumnCount());
    assertEquals("count(alloc)", view.table.getColumnName(5));
    assertEquals("char[]", view.table.getValueAt(0, 6));
  }
}
