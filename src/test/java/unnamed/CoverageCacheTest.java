package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.util.Set;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CoverageCacheTest {

  @TempDir File dir;

  static final String REPORT = "<?xml version=\"1.0\"?>\n"
      + "<!DOCTYPE coverage SYSTEM \"http://cobertura.sourceforge.net/xml/coverage-04.dtd\">\n"
      + "<coverage line-rate=\"0.75\" branch-rate=\"0.5\" lines-valid=\"4\" branches-covered=\"1\" branches-valid=\"2\""
      + " complexity=\"2.0\" version=\"1.9.4.1\" timestamp=\"1300000000000\"><packages>\n"
      + "<package name=\"p\" line-rate=\"0.75\" branch-rate=\"0.5\" complexity=\"2.0\"><classes>\n"
      + "<class name=\"p.A\" filename=\"p/A.java\" line-rate=\"0.75\" branch-rate=\"0.5\" complexity=\"2.0\"><lines>\n"
      + "<line number=\"3\" hits=\"5\"/><line number=\"4\" hits=\"2\" condition-coverage=\"50% (1/2)\"/><line number=\"5\" hits=\"0\"/>\n"
      + "</lines></class>\n"
      + "<class name=\"p.A$In\" filename=\"p/A.java\" line-rate=\"1.0\" branch-rate=\"1.0\" complexity=\"1.0\"><lines><line number=\"9\" hits=\"1\"/></lines></class>\n"
      + "<class name=\"p.Dead\" filename=\"p/Dead.java\" line-rate=\"0.5\" branch-rate=\"0.0\" complexity=\"1.0\"><lines><line number=\"2\" hits=\"0\"/></lines></class>\n"
      + "</classes></package></packages></coverage>\n";

  /** The window hooks the cache in before a project opens, so opening the project reads its report. */
  @Test
  void reportIsReadWhenTheProjectOpensAtTheStart() throws Exception {
    System.setProperty("user.home", dir.getPath());
    File file = AppHolder.frame.createScratchProject();
    File report = new File(dir, "coverage.xml");
    Files.writeString(report.toPath(), REPORT);
    AppHolder.frame.project.setSetting("Cobertura_ReportToDisplay", report.getPath());
    AppHolder.frame.saveNewProject(file);
    new File(file.getParentFile().getParentFile(), "src/example/Example.java").delete(); // no source opens with the project
    Thread start = new Thread(() -> AppContext.start(new String[] { file.getPath() }));
    start.start();
    start.join(120000);
    CoberturaCache.getInstance().executor.submit(() -> { }).get();
    assertEquals("Coverage: line=75%, branch=50%, complexity=2", CoberturaCache.getInstance().getCoverageSummary("p.A"));
    ModalDialogs.disposeMainWindow();
  }

  /** The report chosen in the settings is read in the background: rates per class, covered and uncovered lines. */
  @Test
  void readsRatesAndLinesOfTheChosenReport() throws Exception {
    System.setProperty("user.home", dir.getPath());
    if (AppContext.mainFrame == null) new AppContext("test");
    AppContext frame = AppContext.mainFrame;
    frame.project.setRootDir(dir);
    if (frame.outputTabs == null) frame.outputTabs = new SourceLookup();
    File report = new File(dir, "coverage.xml");
    Files.writeString(report.toPath(), REPORT);
    frame.project.setSetting("Cobertura_ReportToDisplay", report.getPath());
    CoberturaCache cache = CoberturaCache.getInstance();
    cache.reload();
    cache.executor.submit(() -> { }).get();
    assertEquals("Coverage: line=75%, branch=50%, complexity=2", cache.getCoverageSummary("p.A"));
    assertEquals("Coverage of A: line=75%, branch=50%, complexity=2", cache.getCoverageSummary("p.A_test"));
    assertEquals(Set.of(3, -5, -6, 9), cache.getLines("p.A"), "partly covered and unhit lines are negative; inner class lines join the outer");
    assertEquals("Coverage: N/A", cache.getCoverageSummary("p.Dead"), "a rate without any hit line is unknown");
    assertArrayEquals(new double[] { 0.75, 0.5, 2.0 }, cache.getRates("p"), "a package has no lines of its own, its classes have hits");
    assertNull(cache.getCoverageSummary("q.Other"));

    // a report path that no longer exists empties the cache
    frame.project.setSetting("Cobertura_ReportToDisplay", new File(dir, "gone.xml").getPath());
    cache.reload();
    cache.executor.submit(() -> { }).get();
    assertFalse(cache.hasData());
    assertNull(cache.getLines("p.A"));
  }

  /** An inner class's lines are kept under its outer class; its hits there keep its rates known. */
  @Test
  void anInnerClassWithHitLinesKeepsItsRates() throws Exception {
    if (AppContext.mainFrame == null) new AppContext("test");
    if (AppContext.mainFrame.outputTabs == null) AppContext.mainFrame.outputTabs = new SourceLookup();
    File report = new File(dir, "coverage.xml");
    Files.writeString(report.toPath(), REPORT);
    CoberturaCache cache = new CoberturaCache();
    cache.load(report, true);
    assertEquals("Coverage: line=100%, branch=100%, complexity=1", cache.getCoverageSummary("p.A$In"));
  }
}
