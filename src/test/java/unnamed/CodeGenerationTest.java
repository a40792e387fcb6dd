package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.io.StringReader;
import java.util.List;
import org.junit.jupiter.api.Test;

class CodeGenerationTest {

  @Test
  void copiesAccessorsAndAnEnumSwitchToTheClipboard() throws Exception {
    CompositeNode unit = CodeParser.parse(new StringReader(
        "class A { private boolean isRoot; static int count; enum E { X, Y } }"));
    List members = ((ListBlock) unit.getTypes().get(0)).getMembers();
    CastExpr root = (CastExpr) ((OperatorNode) members.get(0)).getVariables().get(0);
    new GetterSetterAction("", "", root, false).actionPerformed(null);
    assertEquals("public final boolean getIsRoot() { return isRoot; }\r\n"
        + "   public final void setIsRoot(final boolean a) { this.isRoot = a; }", Clipboard2.getClipboardText());
    OperatorNode count = (OperatorNode) members.get(1);
    new SetterAction("", "", (CastExpr) count.getVariables().get(0), BitFlags.isStatic(count.getModifiers()))
        .actionPerformed(null);
    assertEquals("public static void setCount(final int a) { count = a; }", Clipboard2.getClipboardText());
    new EnumSwitchAction("", "", (EntriesDeclaration) members.get(2)).actionPerformed(null);
    String sw = Clipboard2.getClipboardText();
    assertTrue(sw.startsWith("   switch (xxx) {") && sw.contains("case X: break;") && sw.contains("case Y: break;"), sw);
  }
}
