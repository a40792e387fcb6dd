/*
 * Orders WordCount objects by ascending LLH, falling back to count, then length, then spelling
 * only when both LLH values are NaN.
 */
package unnamed;

import java.util.Comparator;

public class LlhComparator implements Comparator {

  public final boolean equals(Object o) {
    return true;
  }

  public final int compareStats(WordCount c1, WordCount c2) {
    // If only one side is NaN, Double.compareTo places NaN above every number, so unscored words
    // sort last.
    if (!Double.isNaN(c1.llh) || !Double.isNaN(c2.llh)) {
      return Double.valueOf(c1.llh).compareTo(
              Double.valueOf(c2.llh));
    }
    int cmp = Integer.valueOf(c1.count).compareTo(Integer.valueOf(c2.count));
    if (cmp != 0) {
      return cmp;
    }
    // Longer words first on equal counts
    int lengthCmp = -Integer.valueOf(c1.word.length()).compareTo(Integer.valueOf(c2.word.length()));
    if (lengthCmp != 0) {
      return lengthCmp;
    }
    // Remaining ties fall to case-sensitive alphabetical order of the word.
    return c1.word.compareTo(c2.word);
  }

  public int compare(Object o1, Object o2) {
    return compareStats((WordCount) o1, (WordCount) o2);
  }
}
