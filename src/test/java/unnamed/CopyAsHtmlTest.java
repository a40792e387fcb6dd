package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.Test;

class CopyAsHtmlTest {

  /** The tokenizer splits words, comments and literals, and the formatter styles each kind. */
  @Test
  void stylesKeywordsCommentsAndLiterals() {
    String src = "if (a < b) x = \"s\"; // note\n/* block */ int y;";
    List<CodeToken> tokens = new ArrayList<>();
    SimpleCodeParser p = new SimpleCodeParser(src);
    for (CodeToken t; (t = p.nextToken()) != null;) tokens.add(t);
    assertEquals("if", tokens.get(0).text);
    assertEquals(TokenType.Word, tokens.get(0).type);
    assertTrue(tokens.stream().anyMatch(t -> t.type == TokenType.Litteral && t.text.equals("\"s\"")), tokens.toString());
    assertTrue(tokens.stream().anyMatch(t -> t.type == TokenType.Comment && t.text.startsWith("// note")), tokens.toString());
    assertTrue(tokens.stream().anyMatch(t -> t.type == TokenType.Comment && t.text.equals("/* block */")), tokens.toString());

    String html = new HtmlCodeFormatter(src).toHtml();
    assertTrue(html.contains("<span style=\"" + HtmlCodeFormatter.keywordStyle + "\">if</span>"), html);
    assertTrue(html.contains(HtmlCodeFormatter.commentStyle + "\">// note"), html);
    assertTrue(html.contains("</span> &lt; <span"), html);
  }
}
