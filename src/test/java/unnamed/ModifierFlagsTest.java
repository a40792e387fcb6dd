package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.io.StringReader;
import java.nio.file.Path;
import java.util.List;
import javax.swing.SwingUtilities;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ModifierFlagsTest {

  @Test
  void outlineRanksByVisibilityAndMarksStaticAndFinal(@TempDir Path home) throws Exception {
    System.setProperty("user.home", home.toString());
    CompositeNode unit = CodeParser.parse(new StringReader("class A { public static final int a = 1; protected int b;"
        + " int c; private final int d = 0; }"));
    List members = ((ListBlock) unit.getTypes().get(0)).getMembers();
    int[] order = new int[4];
    String[] text = new String[4];
    SwingUtilities.invokeAndWait(() -> {
      AstOutlinePanel p = new AstOutlinePanel();
      for (int i = 0; i < 4; i++) {
        OperatorNode op = (OperatorNode) members.get(i);
        order[i] = p.iconOrder(op);
        text[i] = p.createNodeIcon((Node2) op.getVariables().get(0), op.getModifiers()).text;
      }
    });
    assertArrayEquals(new int[] {10, 9, 8, 7}, order);
    assertArrayEquals(new String[] {"Fsf", "F", "F", "Ff"}, text);
    int m = ((OperatorNode) members.get(0)).getModifiers();
    assertTrue(BitFlags.isPublic(m) && !BitFlags.isPrivate(m));
  }
}
