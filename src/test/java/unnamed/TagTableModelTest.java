package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.Test;

class TagTableModelTest {

  static List names(TagTableModel m) {
    List names = new ArrayList();
    for (int i = 0; i < m.getRowCount(); i++) names.add(m.getValueAt(i, 0));
    return names;
  }

  @Test
  void proposesTheJavadocTagsOfTheDocumentedMethod() {
    TagTableModel m = new TagTableModel();
    m.loadItems(true, new List[] {null, List.of("count", "name"), List.of("IOException")});
    List names = names(m);
    assertEquals(1, m.getColumnCount());
    assertTrue(names.containsAll(List.of("@return", "{@link  }", "@param count", "@param name", "@throws IOException")), "" + names);
    assertEquals(-1, names.indexOf("@throws"));

    TagTableModel plain = new TagTableModel();
    plain.loadItems(true, null);
    assertTrue(names(plain).containsAll(List.of("@param", "@throws")));
  }
}
