package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import javax.swing.text.DefaultStyledDocument;
import javax.swing.text.StyleConstants;
import org.junit.jupiter.api.Test;

class SyntaxHighlighterTest {

  static Color colorAt(DefaultStyledDocument d, String text, String token) throws Exception {
    return StyleConstants.getForeground(d.getCharacterElement(text.indexOf(token) + 1).getAttributes());
  }

  @Test
  void colorsKeywordsLiteralsCommentsAndTodos() throws Exception {
    String text = "public class A { String s = \"lit\"; /* note */ @Deprecated int x; //todo fix\n }";
    DefaultStyledDocument d = new DefaultStyledDocument();
    d.insertString(0, text, null);
    new SyntaxHighlighter(d);
    ThemeManager t = ThemeManager.getInstance();
    assertEquals(t.getKeywordColor(), colorAt(d, text, "public"));
    assertEquals(t.getKeywordColor(), colorAt(d, text, "int"));
    assertEquals(t.getLiteralColor(), colorAt(d, text, "\"lit\""));
    assertEquals(t.getCommentColor(), colorAt(d, text, "/* note"));
    assertEquals(t.getAnnotationColor(), colorAt(d, text, "@Deprecated"));
    assertEquals(t.getTodoColor(), colorAt(d, text, "//todo"));
    assertEquals(t.getTextColor(), colorAt(d, text, "String s"));
  }
}
