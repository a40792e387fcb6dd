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

  static boolean isStyled(StyleSheet doc, int offset, AttributeSet style) {
    return StyleConstants.getForeground(doc.getCharacterElement(offset).getAttributes())
        .equals(StyleConstants.getForeground(style));
  }
}
