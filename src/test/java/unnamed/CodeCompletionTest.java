package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import javax.swing.JTextPane;

import org.junit.jupiter.api.Test;

class CodeCompletionTest {

  @Test
  void proposesTheNewInstanceForADeclaration() {
    assertEquals("new ArrayList<String>();", CodeCompletion.buildNewInstanceCode("  List<String> names =", null, null));
    assertEquals("new HashMap<String,Integer>();", CodeCompletion.buildNewInstanceCode("private final Map<String, Integer> m =", null, null));
    assertEquals("new Foo();", CodeCompletion.buildNewInstanceCode("Foo f =", null, null));
    assertEquals("new int[]{};", CodeCompletion.buildNewInstanceCode("int[] a =", null, null));
    assertNull(CodeCompletion.buildNewInstanceCode("int a = 3;", null, null));
    assertEquals("int[0][0];", CodeCompletion.buildNewExpression("int", 2, null));
  }

  @Test
  void completionAfterAnEqualsSignInsertsTheNewInstanceOnce() {
    ConsoleDocument doc = new ConsoleDocument();
    doc.appendText("List<String> names = ");
    JTextPane pane = new JTextPane(doc);
    pane.setCaretPosition(doc.getLength());
    CodeCompletion.showCompletionMenu(pane, doc);
    assertEquals("List<String> names = new ArrayList<String>();", doc.getContentText());
  }

  @Test
  void addsTheImportBelowThePackageLine() {
    ConsoleDocument doc = new ConsoleDocument();
    doc.appendText("package p;\nclass A {}\n");
    CodeCompletion.addImport("java.util.List;", doc, null);
    assertEquals("package p;\n\r\nimport java.util.List;\r\nclass A {}\n", doc.getContentText());
    CodeCompletion.addImport("java.io.File;", doc, null);
    assertEquals("package p;\n\r\nimport java.io.File;\r\nimport java.util.List;\r\nclass A {}\n", doc.getContentText());
  }
}
