package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Component;
import java.awt.Container;
import java.io.StringReader;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class AstOutlinePanelTest {

  static final String SRC = "public class A {\n  private int x;\n  public A() {}\n"
      + "  public static void main(String[] a) {}\n  enum E { X }\n}\n";

  static void labels(Container c, List<String> out) {
    for (Component k : c.getComponents()) {
      if (k instanceof JLabel) out.add(((JLabel) k).getText());
      if (k instanceof Container) labels((Container) k, out);
    }
  }

  @Test
  void listsSortedMembersFiltersAndFindsTheNodeAtTheCaret(@TempDir Path home) throws Exception {
    System.setProperty("user.home", home.toString());
    CompositeNode unit = CodeParser.parse(new StringReader(SRC));
    List<String> all = new ArrayList<>(), filtered = new ArrayList<>();
    Node2[] found = new Node2[2];
    SwingUtilities.invokeAndWait(() -> {
      if (AppContext.mainFrame == null) new AppContext("test");
      AstOutlinePanel p = new AstOutlinePanel();
      p.showUnit(unit, false);
      labels(p.getPanel(), all);
      found[0] = p.findNode(2, 4, null);
      found[1] = p.findNode(3, 22, null);
      p.filterText = "MAIN";
      p.showUnit(unit, false);
      labels(p.getPanel(), filtered);
    });
    assertEquals(List.of("", "A()", "main(String[] a)", "", "X", "x  int"), all.subList(0, 6));
    assertEquals(List.of("main(String[] a)"), filtered.subList(0, 1));
    assertEquals("A", ((ProjectItem) found[0]).getSourceName());
    assertEquals("main", ((Reference) found[1]).getName());
  }
}
