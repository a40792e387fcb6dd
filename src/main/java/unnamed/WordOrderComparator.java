/*
 * Orders WordCount objects alphabetically by word text with the case-sensitive String.compareTo,
 * so uppercase letters sort before lowercase ones.
 */
package unnamed;

import java.util.Comparator;

class WordOrderComparator implements Comparator {

  final WordCloudPanel panel;

  WordOrderComparator(WordCloudPanel owner) {
    panel = owner;
  }

  public final boolean equals(Object o) {
    return true;
  }

  public final int compareWords(WordCount w1, WordCount w2) {
    return w1.word.compareTo(w2.word);
  }

  public int compare(Object o1, Object o2) {
    return compareWords((WordCount) o1, (WordCount) o2);
  }
}
