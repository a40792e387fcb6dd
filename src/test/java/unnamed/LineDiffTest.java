package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Frame;
import java.util.List;
import javax.swing.JButton;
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
    assertEquals("<span class=\"none\">say &quot;hi&quot;</span>", new StringDiff("say \"hi\"", "say \"hi\"").toHtml());
  }

  @Test
  void stringLabDiffButtonShowsTheLineDiff() throws Exception {
    MainPanel[] lab = new MainPanel[1];
    ModalDialogs.onEdt(() -> {
      lab[0] = new MainPanel(false);
      lab[0].inputArea.setText("a\n  b\nc");
      lab[0].outputArea.setText("a\nb\nd");
      ((JButton) ModalDialogs.button(lab[0].getContentPane(), "Diff")).doClick();
    });
    Frame shown = null;
    for (Frame f : Frame.getFrames()) if (f.isShowing() && f.getTitle().startsWith("diffs (LCS without indents)")) shown = f;
    assertEquals("diffs (LCS without indents), dist=2", shown.getTitle());
    Frame done = shown;
    ModalDialogs.onEdt(() -> { done.dispose(); lab[0].dispose(); });
  }
}
