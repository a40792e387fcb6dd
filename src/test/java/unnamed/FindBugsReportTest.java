package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class FindBugsReportTest {

  @TempDir File dir;

  /** A FindBugs XML result gives one bug per BugInstance, with its lines, and counts per priority and category. */
  @Test
  void readsBugsWithSourceLinesAndCounts() throws Exception {
    File xml = new File(dir, "fb.xml");
    Files.writeString(xml.toPath(), "<?xml version=\"1.0\"?><BugCollection><Project/>"
        + "<BugInstance type=\"NP_NULL\" priority=\"1\" abbrev=\"NP\" category=\"CORRECTNESS\">"
        + "<ShortMessage>Null deref</ShortMessage><Class classname=\"a.B\"/>"
        + "<SourceLine classname=\"a.B\" start=\"12\" end=\"12\" sourcepath=\"a/B.java\"/></BugInstance>"
        + "<BugInstance type=\"DM_GC\" priority=\"2\" abbrev=\"Dm\" category=\"PERFORMANCE\"/>"
        + "<BugInstance type=\"NP_X\" priority=\"1\" abbrev=\"NP\" category=\"CORRECTNESS\"/>"
        + "<Errors><MissingClass>x.Y</MissingClass></Errors></BugCollection>");
    BugCollectionParser p = new BugCollectionParser(xml);
    assertEquals(3, p.getBugInstances().size());
    BugInstance bug = (BugInstance) p.getBugInstances().get(0);
    assertEquals("NP_NULL", bug.type);
    assertEquals("12", ((SourceLine) bug.sourceLines.get(0)).startLine);
    String summary = p.buildSummary();
    assertTrue(summary.startsWith("3 possible bugs were detected"), summary);
    assertTrue(summary.contains("priority 1:   \t2"), summary);
    assertTrue(summary.contains("1:   \tPERFORMANCE"), summary);
  }

  /** A result without bugs still names the errors of the analysis. */
  @Test
  void summaryWithoutBugsNamesTheAnalysisErrors() throws Exception {
    File xml = new File(dir, "fb.xml");
    Files.writeString(xml.toPath(), "<?xml version=\"1.0\"?><BugCollection><Project/>"
        + "<Errors><AnalysisError>Cannot read a.B</AnalysisError></Errors></BugCollection>");
    String summary = new BugCollectionParser(xml).buildSummary();
    assertTrue(summary.contains("1 Analysis errors: \r\nAnalysis Error: Cannot read a.B"), summary);
  }

  @Test
  void rejectsBrokenXml() throws Exception {
    File xml = new File(dir, "bad.xml");
    Files.writeString(xml.toPath(), "<BugCollection><BugInstance>");
    assertThrows(Exception.class, () -> new BugCollectionParser(xml));
  }
}
