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

  /** A long beyond the int range must keep its L suffix inside an array, or the source won't compile. */
  @Test
  void writesLongArrayElementsWithSuffix() {
    assertEquals("new long[]{1L, 3000000000L}", SourceFormatter.toSourceLiteral(new long[] {1, 3000000000L}, null));
  }
}
