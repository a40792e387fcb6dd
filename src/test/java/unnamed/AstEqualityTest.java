package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.io.StringReader;
import org.junit.jupiter.api.Test;

class AstEqualityTest {

  static CompositeNode parse(String s) throws Exception {
    return CodeParser.parse(new StringReader(s));
  }

  @Test
  void comparesTreesByShapeAndValuesNotByPosition() throws Exception {
    CompositeNode a = parse("package p; class A { int x = 1; void f(String s) {} }");
    assertTrue(NodeEquality.equal(a, parse("package p;\n\nclass A {\n  int x = 1;\n  void f(String s) { }\n}")));
    assertFalse(NodeEquality.equal(a, parse("package p; class A { int y = 1; void f(String s) {} }")));
    assertFalse(NodeEquality.equal(a, parse("package p; class A { int x = 1; void f(Object s) {} }")));
    assertFalse(NodeEquality.equal(a, parse("package p; interface A { int x = 1; }")));
    assertFalse(NodeEquality.equal(a, null));
    assertTrue(NodeEquality.equal(null, null));
  }
}
