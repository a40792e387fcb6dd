package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import javax.swing.JMenuItem;

import org.junit.jupiter.api.Test;

class JavaSpecLinksTest {

  @Test
  void linksKeywordsToTheirLanguageSpecSection() {
    JMenuItem item = JavaSpecLinks.createMenuItem("for");
    assertEquals("Lang Spec For \"for\"", item.getText());
    assertEquals("JLS8: http://docs.oracle.com/javase/specs/jls/se8/html/jls-14.html#jls-14.14 (press shift for the old)", item.getToolTipText());
    assertNull(JavaSpecLinks.createMenuItem("notAKeyword"));
    assertNull(JavaSpecLinks.buildJlsUrl("lexical.html"));
  }
}
