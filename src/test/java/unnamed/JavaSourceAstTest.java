package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import org.junit.jupiter.api.Test;

class JavaSourceAstTest {

  @Test
  void parsesOwnSourceAndRendersItBackToAnEqualTree() throws Exception {
    String src = new String(Files.readAllBytes(Paths.get("src/main/java/unnamed/AstOutlinePanel.java")), StandardCharsets.UTF_8);
    CompositeNode unit = CodeParser.parse(new StringReader(src));
    assertEquals("unnamed", "" + unit.getPackage().getName());
    ListBlock type = (ListBlock) unit.getTypes().get(0);
    assertEquals("AstOutlinePanel", type.getIdentifier());
    boolean found = false;
    for (Object m : type.getMembers()) {
      if (m instanceof Reference && ((Reference) m).getName().equals("findNode")) {
        Reference r = (Reference) m;
        found = true;
        assertSame(type, r.getParent());
        assertEquals(3, r.getParameters().size());
        assertEquals("Node2", "" + r.getReturnType());
      }
    }
    assertTrue(found);
    CompositeNode again = CodeParser.parse(new StringReader(unit.toString()));
    assertEquals(unit, again);
    assertEquals(unit.hashCode(), again.hashCode());
  }

  @Test
  void reportsTheSyntaxErrorPosition() {
    ParseException2 e = assertThrows(ParseException2.class,
        () -> CodeParser.parse(new StringReader("class A {\n  int x = ;\n}\n")));
    assertEquals(2, e.line);
    assertTrue(e.getMessage().contains("line 2, column"));
  }

  /** The position is that of the token the message names, not of the last token read before it. */
  @Test
  void reportsThePositionOfTheTokenFound() {
    ParseException2 e = assertThrows(ParseException2.class, () -> CodeParser.parse(new StringReader(
        "package app;\n\nimport java.util.List;\n\nimport util.Report;\n\n/** doc */ X\npublic class Main {\n}\n")));
    assertEquals("Parse error. Found  \"X\" <IDENTIFIER> at line 7, column 12.", e.getMessage());
  }
}
