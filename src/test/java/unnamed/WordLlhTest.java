package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.jupiter.api.Test;

class WordLlhTest {

  /** The log-likelihood of a word common to both lists is signed by where it is more frequent. */
  @Test
  void comparesCommonWordsBySignedLogLikelihood() {
    List a = new ArrayList(Arrays.asList(new WordCount("apple", 10), new WordCount("pear", 90)));
    List b = new ArrayList(Arrays.asList(new WordCount("apple", 10), new WordCount("pear", 990),
        new WordCount("plum", 5)));
    List common = LlhAnalysis.compareWords(a, b, false, null);
    assertEquals(2, common.size());
    WordCount apple = find(common, "apple");
    assertEquals(22.9, apple.llh, 0.1);
    assertTrue(find(common, "pear").llh < 0);
    assertSame(b.get(0), apple.counterpart);
    // swapping the lists turns the sign
    List swapped = LlhAnalysis.compareWords(b, a, false, null);
    assertEquals(-22.9, find(swapped, "apple").llh, 0.1);
  }

  /** A word found only in stat2 is told so in the all-values table, with no count in stat1. */
  @Test
  void wordOnlyInTheSecondStatistic() {
    List a = new ArrayList(Arrays.asList(new WordCount("pear", 20)));
    List b = new ArrayList(Arrays.asList(new WordCount("pear", 20), new WordCount("apple", 12)));
    WordCount apple = find(LlhAnalysis.compareWords(a, b, true, null), "apple");
    ComparisonRow row = new ComparisonRow(null, apple);
    assertEquals("", row.getValue(3));
    assertEquals(12, row.getValue(4));
    assertEquals("Only in stat2", row.getValue(5));
    assertTrue(apple.isRoot(), "the summary counts it among the words only in stat2");
  }

  static WordCount find(List l, String w) {
    for (Object o : l) if (o.toString().startsWith(w)) return (WordCount) o;
    throw new AssertionError(w + " not in " + l);
  }
}
