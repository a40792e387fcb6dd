/*
 * Adapts one compared WordCount to a six-column table row: the word, its signed LLH, the absolute
 * LLH, the counts in the first and second list, and a verdict text. The two counts are read
 * through the word's parent and counterpart links, not from the word itself.
 */
package unnamed;

class ComparisonRow implements TableRow {

  final WordCount entry;
  final LlhFrame owner;

  ComparisonRow(LlhFrame o, WordCount t) {
    owner = o;
    entry = t;
  }

  public final Object getValue(int x) {
    if (x == 0) {
      return entry.word;
    }
    if (x == 1) {
      return entry.llh;
    }
    if (x == 2) {
      return Math.abs(entry.llh);
    }
    // A word with neither link shows its own count. A word with only a counterpart, found only in
    // the second list, shows a blank.
    if (x == 3) {
      if (entry.parent == null) {
        if (entry.counterpart == null) {
          return entry.count;
        }
        return "";
      }
      return entry.parent.count;
    }
    if (x == 4) {
      if (entry.counterpart == null) {
        return "";
      }
      return entry.counterpart.count;
    }
    if (x == 5) {
      if (entry.counterpart == null && entry.parent == null) {
        return "";
      }
      if (entry.counterpart == null) {
        return "Only in stat1";
      }
      if (entry.parent == null) {
        return "Only in stat2";
      }
      // Thresholds of ±10 mark a shared word as specific to one list; between them, isIrrelevant
      // decides.
      if (entry.llh > +10D) {
        return "Specific to stat1";
      }
      if (entry.llh < -10D) {
        return "Specific to stat2";
      }
      if (entry.isIrrelevant()) {
        return "Irrelevant";
      }
      return "";
    }
    return "";
  }
}
