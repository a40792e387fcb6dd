/*
 * Immutable pair of a word and its LLH. Its natural order is ascending LLH through
 * Double.compareTo, which puts NaN after every number. toString gives "{word, value}" formatted
 * with SemanticAnalysisDialog.decimalFormat.
 */
package unnamed;

class WordLlh implements Comparable {

  public final int compareValue(WordLlh X) {
    return Double.valueOf(llh).compareTo(Double.valueOf(X.llh));
  }

  public final double llh;
  public final String word;

  public WordLlh(String word, double llh) {
    this.word = word;
    this.llh = llh;
  }

  @Override
  public final String toString() {
    StringBuilder b = new StringBuilder();
    b.append("{" + word + ", " + ((SemanticAnalysisDialog.decimalFormat.format(llh) + "}")));
    return b.toString();
  }

  public int compareTo(Object o) {
    return compareValue((WordLlh) o);
  }
}
