package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import javax.swing.text.AttributeSet;
import javax.swing.text.StyleConstants;
import org.junit.jupiter.api.Test;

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

  /** A line typed after the end of a source styled to its end is coloured too (no viewport change). */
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
    doc.insertString(at, "\nint y = 2;", null);
    styler.onEdit(at);
    end = System.currentTimeMillis() + 30000;
    while (!isStyled(doc, at + 1, doc.getKeywordStyle()) && System.currentTimeMillis() < end) Thread.sleep(50);
    assertTrue(isStyled(doc, at + 1, doc.getKeywordStyle()), "typed int");
    styler.cancelStyling();
  }

  /** A line typed after a line comment, taking the comment's attributes as typing does, ends in the default style. */
  @Test
  void resetsTextTypedAfterACommentToTheDefaultStyle() throws Exception {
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
    while (!isStyled(doc, z8, doc.getStyle("default")) && System.currentTimeMillis() < end) Thread.sleep(50);
    assertTrue(isStyled(doc, z8, doc.getStyle("default")), "z8");
    assertTrue(isStyled(doc, doc.getLength() - 1, doc.getStyle("default")), ";");
    styler.cancelStyling();
  }

  static boolean isStyled(StyleSheet doc, int offset, AttributeSet style) {
    return StyleConstants.getForeground(doc.getCharacterElement(offset).getAttributes())
        .equals(StyleConstants.getForeground(style));
  }
}
