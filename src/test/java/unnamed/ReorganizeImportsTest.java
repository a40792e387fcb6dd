package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import javax.swing.JTextPane;
import org.junit.jupiter.api.Test;

class ReorganizeImportsTest {

  /** The editor menu's "Reorganize imports" sorts the selected imports and drops doubles and java.lang. */
  @Test
  void sortsSelectedImportBlock() throws Exception {
    StyleSheet doc = new StyleSheet();
    String imports = "import b.C;\nimport java.lang.String;\nimport a.B;\nimport b.C;\n";
    doc.insertString(0, "package x;\n" + imports + "class Y {}", null);
    JTextPane pane = new JTextPane(doc);
    assertTrue(ClassViewer.isValidClassName(imports));
    pane.select(11, 11 + imports.length());
    new InsertImportAction(null, pane, pane.getSelectedText(), doc).actionPerformed(null);
    assertEquals("package x;\nimport a.B;\nimport b.C;\nclass Y {}", doc.getText(0, doc.getLength()));
  }

  /** A plain word is no import block, so the menu does not offer to turn it into one. */
  @Test
  void plainWordIsNoImportBlock() {
    assertFalse(ClassViewer.isValidClassName("JOptionPane"));
    assertFalse(ClassViewer.isValidClassName("a.b c"));
  }
}
