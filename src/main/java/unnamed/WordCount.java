/*
 * Holds one word with its count, starting at 1, and its LLH, which is NaN until scored. It also
 * holds the parent and counterpart links set by the comparison. A common word has itself as parent
 * and the second list's entry as counterpart. A first-list-only word has itself as parent and no
 * counterpart, and a second-list-only word has no parent and itself as counterpart. Equality and
 * natural order go by word text alone.
 */
package unnamed;

public class WordCount implements Comparable {

  public WordCount parent;
  public WordCount counterpart = null;

  /**
   * The copy takes this object as its parent and shares its counterpart.
   */
  public WordCount copy() {
    WordCount t = new WordCount(word, count);
    t.llh = llh;
    t.parent = this;
    t.counterpart = counterpart;
    return t;
  }

  boolean hasNoCounterpart() {
    return (counterpart == null);
  }

  boolean isRoot() {
    return (parent == null);
  }

  /**
   * Flags a word when only one side exists and that side's count is below 3, when the side counts
   * total below 7, or when two sides differ by less than a fortieth of the smaller count. For
   * example, 100 and 102 give 2 × 40 = 80 < 100, so the word is irrelevant, while 100 and 103 give
   * 120.
   */
  boolean isIrrelevant() {
    int total = 0;
    if (parent != null && parent != this) {
      new Throwable().printStackTrace(System.out);
    }
    if (parent == null) {
      if (counterpart != null && counterpart.count < 3) {
        return true;
      }
    }
    if (counterpart == null) {
      if (parent != null && parent.count < 3) {
        return true;
      }
    }
    if (parent == null && counterpart == null) {
      total += count;
    }
    if (parent != null) {
      total += parent.count;
    }
    if (counterpart != null) {
      total += counterpart.count;
    }
    if (total < 7) {
      return true;
    }
    if (counterpart != null && parent != null) {
      if (Math.abs(counterpart.count - parent.count) * 40 < Math.min(parent.count, counterpart.count)) {
        return true;
      }
    }
    return false;
  }

  public WordCount(String word) {
    parent = this;
    this.word = word;
  }

  public WordCount(String word, int n) {
    parent = this;
    this.word = word;
    count = n;
  }

  public boolean equals(Object o) {
    if (o == null) {
      return false;
    }
    return ((WordCount) o).word.equals(word);
  }

  @Override
  public final String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append(word);
    // A count of 1 is left out of the text.
    if (count > 1) {
      builder.append(" " + count);
    }
    return builder.toString();
  }

  public int compareWord(WordCount t) {
    return word.compareTo(t.word);
  }

  public int compareTo(Object t) {
    return compareWord((WordCount) t);
  }
  public final String word;
  public int count = 1;
  public double llh = Double.NaN;
}
