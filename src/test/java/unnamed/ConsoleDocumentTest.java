package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.PrintStream;
import java.io.Writer;
import javax.swing.text.StyleConstants;
import org.junit.jupiter.api.Test;

class ConsoleDocumentTest {

  static final String LINES = "> plain\r\nE> broken\r\nW> careful\r\nM> note\r\nB> title\r\n";

  @Test
  void keepsTheStylesOfItsLinesThroughMarkedText() {
    ConsoleDocument doc = new ConsoleDocument();
    doc.appendLine("plain");
    doc.appendError("broken");
    doc.appendWarning("careful");
    doc.appendMagenta("note");
    doc.appendBoldLine("title");
    assertTrue(doc.getMarkedText().startsWith(LINES), doc.getMarkedText());

    ConsoleDocument copy = new ConsoleDocument();
    copy.appendLine("old content");
    copy.appendParsedText(doc.getMarkedText());
    assertTrue(copy.getContentText().startsWith("plain\r\nbroken\r\ncareful\r\nnote\r\ntitle\r\n"));
    assertTrue(copy.getMarkedText().startsWith(LINES), copy.getMarkedText());
  }

  @Test
  void theLastLineSurvivesSavingAndRestoring() {
    ConsoleDocument doc = new ConsoleDocument();
    doc.appendText("first\r\nlast");
    ConsoleDocument copy = new ConsoleDocument();
    copy.appendParsedText(doc.getMarkedText());
    copy.appendParsedText(copy.getMarkedText());
    assertEquals("first\r\nlast\r\n", copy.getContentText());
  }

  @Test
  void streamsAndWritersAppendToTheDocument() throws Exception {
    ConsoleDocument doc = new ConsoleDocument();
    PrintStream out = doc.createPrintStream(false);
    out.print("out ");
    out.flush();
    Writer err = doc.createWriter(true);
    err.write("err");
    assertEquals("out err", doc.getContentText());
    assertEquals("body", doc.getCharacterElement(1).getAttributes().getAttribute(StyleConstants.NameAttribute));
    assertEquals("error", doc.getCharacterElement(5).getAttributes().getAttribute(StyleConstants.NameAttribute));
  }
}
