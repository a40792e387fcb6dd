/*
 * Table row for one word and the contexts it was found in, keeping the highest score passed to
 * addContext. Column 0 is the word, 1 the number of contexts, 2 the rounded maximum score, and any
 * other column the joined context text.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

class WordGroup implements TableRow {

  final String word;
  final List contexts;
  double maxScore;
  final SemanticAnalysisDialog owner;

  WordGroup(SemanticAnalysisDialog o, String word, String context, double score) {
    owner = o;
    contexts = new ArrayList();
    this.word = word;
    contexts.add(context);
    maxScore = score;
  }

  void addContext(String ctx, double llh) {
    contexts.add(ctx);
    if (llh > maxScore) {
      maxScore = llh;
    }
  }

  public String contextText() {
    StringBuilder b = new StringBuilder();
    for (int i = 0; i < contexts.size(); i++) {
      // The prefix is removed by length alone: a context at least as long as javaNamePrefix loses
      // that many leading characters, and a shorter one is shown whole.
      if (owner.javaNamePrefix.length() > ((String) contexts.get(i)).length()) {
        b.append(("" + ((String) contexts.get(i))));
      } else {
        b.append(("" + ((String) contexts.get(i)).substring(owner.javaNamePrefix.length())));
      }
      if (i < contexts.size() - 1) {
        b.append(", ");
      }
    }
    return b.toString();
  }

  public final Object getValue(int x) {
    if (x == 0) {
      return word;
    }
    if (x == 1) {
      return contexts.size();
    }
    if (x == 2) {
      return (int) Math.round(maxScore);
    }
    return contextText();
  }
}
