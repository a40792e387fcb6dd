package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.io.StringReader;
import org.junit.jupiter.api.Test;

class SourceModelTest {

  static final String SRC = "package a.b;\nimport java.util.List;\n"
      + "public class Foo {\n  int x;\n  Foo() {}\n  void run(List l) {}\n  class Inner {}\n}\n"
      + "enum Color { RED, GREEN }\n";

  @Test
  void buildsOutlineOfTypesMembersAndImports() throws Exception {
    SourceModel m = SourceModel.parseReader(new StringReader(SRC), "a.b.Foo");
    assertEquals(2, m.getTypeList().size());
    assertNotNull(m.mainType);
    assertEquals("Foo", m.mainType.qualifiedName());
    assertEquals(1, m.importsNode.getChildCount());
    assertEquals(1, m.mainType.children.size(), "inner class");
    String outline = dump(m.mainType, "");
    assertTrue(outline.contains("run"), outline);
    assertTrue(outline.contains("x"), outline);
    // the caret inside Inner finds Inner
    assertEquals("Foo.Inner", ((TypeNode) m.findTypeAt(7, 10, false)).qualifiedName());
  }

  @Test
  void namesTheTypesNestedInAnEnumWithoutPackage() throws Exception {
    SourceModel m = SourceModel.parseReader(new StringReader("enum E implements Runnable { A; public void run() {} class In {} }"), "E");
    TypeNode e = (TypeNode) m.getTypeList().get(0);
    assertEquals("E", e.typeName());
    assertEquals("E$In", ((TypeNode) e.children.get(0)).typeName());
    assertTrue(dump(e, "").contains("run"), dump(e, ""));
  }

  @Test
  void recordsEachEnumConstantNameOnce() throws Exception {
    SourceModel m = SourceModel.parseReader(new StringReader(SRC), "a.b.Foo");
    assertEquals(java.util.List.of("RED", "GREEN"), ((EnumType) m.getTypeList().get(1)).enumConstants);
  }

  @Test
  void rejectsBrokenSource() {
    assertThrows(Exception.class,
        () -> SourceModel.parseReader(new StringReader("class A { void f( }"), "A"));
  }

  static String dump(javax.swing.tree.TreeNode n, String s) {
    s += n + "\n";
    for (int i = 0; i < n.getChildCount(); i++) s = dump(n.getChildAt(i), s);
    return s;
  }
}
