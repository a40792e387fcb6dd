package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.EventQueue;
import javax.swing.JTextPane;
import javax.swing.text.AttributeSet;
import javax.swing.text.Element;
import javax.swing.text.StyleConstants;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

class BackgroundStylerTest {

  /** After an edit settles, the styler thread colours keywords and comments of the dirty range. */
  @Test
  void stylesKeywordsAndCommentsInTheBackground() throws Exception {
    StyleSheet doc = new StyleSheet();
    String text = "int x = 1; // note\nfoo();";
    doc.insertString(0, text, null);
    BackgroundStyler styler = new BackgroundStyler(doc);
    styler.setRange(0, doc.getLength());
    long end = System.currentTimeMillis() + 30000;
    while (!(isStyled(doc, 0, doc.getKeywordStyle()) && isStyled(doc, text.indexOf("//") + 1, doc.getCommentStyle())) && System.currentTimeMillis() < end) Thread.sleep(50);
    assertTrue(isStyled(doc, 0, doc.getKeywordStyle()), "int");
    assertTrue(isStyled(doc, text.indexOf("//") + 1, doc.getCommentStyle()), "comment");
    assertFalse(isStyled(doc, text.indexOf("foo"), doc.getKeywordStyle()), "plain name");
    styler.cancelStyling();
  }

  /**
   * A line typed after the end of a source styled to its end is coloured too (no viewport change),
   * and its plain text loses the attributes of the comment before it, which typing carries over.
   */
  @Test
  void stylesTextTypedPastTheEndOfTheStyledRange() throws Exception {
    StyleSheet doc = new StyleSheet();
    doc.insertString(0, "int x = 1; // note", null);
    BackgroundStyler styler = new BackgroundStyler(doc);
    styler.setRange(0, doc.getLength());
    long end = System.currentTimeMillis() + 30000;
    while (!isStyled(doc, doc.getLength() - 1, doc.getCommentStyle()) && System.currentTimeMillis() < end) Thread.sleep(50);
    int at = doc.getLength();
    styler.invalidateAfter(at);
    doc.insertString(at, "\nint z8 = 14;", doc.getCharacterElement(at - 1).getAttributes());
    styler.onEdit(at);
    int z8 = at + "\nint ".length();
    end = System.currentTimeMillis() + 30000;
    while (!(isStyled(doc, at + 1, doc.getKeywordStyle()) && isStyled(doc, z8, doc.getStyle("default"))) && System.currentTimeMillis() < end) Thread.sleep(50);
    assertTrue(isStyled(doc, at + 1, doc.getKeywordStyle()), "typed int");
    assertTrue(isStyled(doc, z8, doc.getStyle("default")), "z8");
    assertTrue(isStyled(doc, doc.getLength() - 1, doc.getStyle("default")), ";");
    styler.cancelStyling();
  }

  /** Undoing a line typed after a styled comment and styled in turn leaves the leaves whole: each follows the one before, the last ends after the text. */
  @Test
  @Timeout(60)
  void undoingTypedTextAfterStylingKeepsTheElementsWhole() throws Exception {
    StyleSheet doc = new StyleSheet();
    doc.insertString(0, "int x = 1; // note", null);
    JTextPane pane = new JTextPane(doc);
    BackgroundStyler styler = new BackgroundStyler(doc);
    styler.setRange(0, doc.getLength());
    while (!isStyled(doc, doc.getLength() - 1, doc.getCommentStyle())) Thread.sleep(50);
    int at = doc.getLength();
    styler.invalidateAfter(at);
    EventQueue.invokeAndWait(() -> { pane.setCaretPosition(at); pane.replaceSelection("\nint y = 2;"); });
    styler.onEdit(at);
    while (!isStyled(doc, at + 1, doc.getKeywordStyle())) Thread.sleep(50);
    EventQueue.invokeAndWait(doc::undo);
    assertEquals("int x = 1; // note", doc.getText(0, doc.getLength()));
    assertElementsWhole(doc);
    styler.cancelStyling();
  }

  /** Each paragraph's leaves follow each other and the paragraphs cover the text. */
  static void assertElementsWhole(StyleSheet doc) {
    int end = 0;
    for (int i = 0; i < doc.getDefaultRootElement().getElementCount(); i++) {
      Element paragraph = doc.getDefaultRootElement().getElement(i);
      for (int j = 0; j < paragraph.getElementCount(); j++) {
        assertEquals(end, paragraph.getElement(j).getStartOffset(), "leaf " + j + " of paragraph " + i);
        end = paragraph.getElement(j).getEndOffset();
      }
    }
    assertEquals(doc.getLength() + 1, end);
  }

  static boolean isStyled(StyleSheet doc, int offset, AttributeSet style) {
    return StyleConstants.getForeground(doc.getCharacterElement(offset).getAttributes())
        .equals(StyleConstants.getForeground(style));
  }
}
