package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.Test;

class DepthFirstVisitorTest {

  @Test
  void walksNestedMembersInSourceOrder() throws Exception {
    CompositeNode unit = CodeParser.parse(new StringReader(
        "class A { void f() {} class B { int g(int x) { return x; } } enum E { X; void h() {} } }"));
    final List<String> names = new ArrayList<>();
    unit.accept(new DepthFirstVisitor() {
      @Override
      public void visit(Reference node, Object arg) {
        names.add(node.getName());
        super.visit(node, arg);
      }
    }, null);
    assertEquals(List.of("f", "g", "h"), names);
  }
}
