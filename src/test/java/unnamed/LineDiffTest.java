package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;
import org.junit.jupiter.api.Test;

class LineDiffTest {

  @Test
  void findsAddedAndRemovedLines() {
    LineDiff diff = new LineDiff("a\nb\nc\n", "a\nx\nc\nd\n", false);
    assertEquals(List.of("a", "c"), diff.getCommon());
    assertEquals(3, diff.editDistance());
    assertEquals("<span class=\"none\"><br>a</span><span class=\"remove\"><br>b</span>"
        + "<span class=\"add\"><br>x</span><span class=\"none\"><br>c</span><span class=\"add\"><br>d</span>",
        diff.toHtml());
    // whitespace around a line counts only when asked to
    assertEquals(0, new LineDiff(" a\nb", "a \nb", true).editDistance());
    assertEquals(2, new LineDiff(" a\nb", "a \nb", false).editDistance());
    // the character diff (Shift in the String Lab) works the same way on letters
    assertEquals(5, new StringDiff("kitten", "sitting").editDistance());
  }
}
