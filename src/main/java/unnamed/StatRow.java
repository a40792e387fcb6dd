/*
 * Table row summarising one category: an editable name, a maximum value and count, the best word's
 * LLH, and the top and full word lists shown both as sizes and as comma-separated text. topWords
 * holds WordLlh entries and words holds SourceGroup entries, as the casts in the two text builders
 * require.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

class StatRow implements IndexedValueListener {

  String name = "";
  final String path;
  final ContextVector category;
  List topWords = null;
  WordLlh bestWord;
  double maxValue;
  int maxCount;
  List words = new ArrayList();

  StatRow(String path, ContextVector category, double maxValue, int maxCount) {
    this.path = path;
    this.category = category;
    this.maxValue = maxValue;
    this.maxCount = maxCount;
  }

  /**
   * Keeps the larger maxValue and the larger maxCount of the two rows; names and word lists are
   * not merged.
   */
  public void merge(StatRow b) {
    if (b.maxValue > maxValue) {
      maxValue = b.maxValue;
    }
    if (b.maxCount > maxCount) {
      maxCount = b.maxCount;
    }
  }

  public final Object getValue(int x) {
    if (x == 0) {
      return name;
    }
    if (x == 1) {
      return (int) maxValue;
    }
    if (x == 2) {
      return maxCount;
    }
    if (x == 3) {
      // Shows the best word's LLH times 100, truncated, so 1.239 becomes 123, or -1 when no best
      // word is set.
      return (bestWord == null ? -1 : (int) (100D * bestWord.llh));
    }
    if (x == 4) {
      return (topWords == null ? 0 : topWords.size());
    }
    if (x == 5) {
      return words.size();
    }
    if (x == 6) {
      return topWordsText();
    }
    if (x == 7) {
      return wordsText();
    }
    return "?";
  }

  String wordsText() {
    StringBuilder b = new StringBuilder();
    for (int i = 0, n = words.size(); i < n; i++) {
      SourceGroup k = (SourceGroup) words.get(i);
      b.append((k.name + ", "));
    }
    TextUtil.removeTrailing(b, ", ");
    return b.toString();
  }

  /**
   * Only column 0 is writable, and "" + val turns a null value into the text "null".
   */
  public final void putValue(int x, Object val) {
    if (x == 0) {
      name = "" + val;
    }
  }

  String topWordsText() {
    // A missing list shows the text "null" instead of an empty cell.
    if (topWords == null) {
      return "null";
    }
    StringBuilder b = new StringBuilder();
    for (int i = 0, n = topWords.size(); i < n; i++) {
      WordLlh la = (WordLlh) topWords.get(i);
      b.append((la.word + ", "));
    }
    TextUtil.removeTrailing(b, ", ");
    return b.toString();
  }
}
