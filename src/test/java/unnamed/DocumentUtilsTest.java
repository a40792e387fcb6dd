package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class DocumentUtilsTest {

  /** Brace matching skips nested pairs both ways; comment/uncomment toggles "//" on each line. */
  @Test
  void matchesNestedBracesAndTogglesLineComments() throws Exception {
    ConsoleDocument doc = new ConsoleDocument();
    String text = "f(a(b)c) {\n  g[x[1]];\n}";
    doc.insertString(0, text, null);
    assertEquals(7, DocumentUtils.findForwardMatch('(', ')', doc, 1));
    assertEquals(1, DocumentUtils.findBackwardMatch('(', ')', doc, 7));
    assertEquals(text.length() - 1, DocumentUtils.findForwardMatch('{', '}', doc, text.indexOf('{')));
    assertEquals(-1, DocumentUtils.findForwardMatch('[', ']', doc, text.length() - 1));
    assertArrayEquals(new int[] {1, 2}, DocumentUtils.getLineAndColumn(doc, text.indexOf('g')));
    assertEquals("x", DocumentUtils.getIdentifierAt(doc, text.indexOf('x')));

    DocumentUtils.commentLines(doc, 0, text.indexOf('g'));
    assertTrue(doc.getText(0, doc.getLength()).startsWith("//f(a(b)c) {\n//  g[x[1]];\n}"));
    DocumentUtils.uncommentLines(doc, 0, doc.getLength());
    assertEquals(text, doc.getText(0, doc.getLength()));
  }
}
