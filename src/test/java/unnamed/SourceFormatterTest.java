package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Color;
import org.junit.jupiter.api.Test;

class SourceFormatterTest {

  @Test
  void writesValuesAsJavaSource() {
    assertEquals("\"a\\\"b\\\\\"", SourceFormatter.toSourceLiteral("a\"b\\", null));
    assertEquals("3L", SourceFormatter.toSourceLiteral(3L, null));
    assertEquals("new java.awt.Color(255, 0, 0, 255)", SourceFormatter.toSourceLiteral(Color.red, null));
  }
}
