/*
 * Compares word frequencies between two lists of WordCount using a signed log-likelihood score.
 * compareWords pairs the words common to both lists and scores each one against the two list
 * totals. It then either sorts them or passes them to addAllWords, which adds and scores the words
 * found in only one list; both paths end in ascending-LLH order through LlhComparator.
 * describeExtremes, selectSpecific and filterByCount read that order from either end, while
 * readWordFile, countWords, toSeries and lengthHistogram build or chart the input lists. Scoring
 * writes llh, parent and counterpart into the WordCount objects themselves, so callers share that
 * state.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

public final class LlhAnalysis {

  /**
   * Matched exactly against WordCount.word, so only these lowercase forms are dropped.
   */
  public static TreeSet stopWords = new TreeSet(Arrays.asList(new String[]{
        "the", "a", "an", "of", "to", "is", "in", "and",
        "or", "by", "be", "you", "has", "are", "with", 
        "it", "not", "all", "that", "from", "on", "as", "at", "t"}));

  /**
   * Builds a new list in the original order and leaves the input list unchanged.
   */
  public static List removeStopWords(List list) {
    List list2 = new ArrayList();
    for (int i = 0; i < list.size(); i++) {
      WordCount w = (WordCount) list.get(i);
      if (stopWords.contains(w.word)) {
        continue;
      }
      list2.add(w);
    }
    return list2;
  }
  static final Set dateWords = new TreeSet(Arrays.asList(new String[]{
        "mon", "tue", "wed", "thu", "fri", "sat", "sun", "jan", "feb", "mar", "apr", "mai",
        "jun", "jul", "aug", "sep", "oct", "nov", "dec", "GMT", "EST"
      }));

  /**
   * Sum of counts, used as the T of the LLH formula; an empty list gives 0, which makes the rates
   * in llhScore non-finite.
   */
  public static int totalCount(List list) {
    int sum = 0;
    for (int i = 0; i < list.size(); i++) {
      WordCount hm1 = (WordCount) list.get(i);
      sum += (hm1.count);
    }
    return sum;
  }

  static PolylinePlot toSeries(List list, String name) {
    PolylinePlot series = new PolylinePlot(name);
    int n = list.size();
    for (int i = 0; i < n; i++) {
      WordCount w = (WordCount) list.get(i);
      // The first word gets x = n + 1 and the last gets x = 2, so x runs backwards through the
      // list.
      double x = n - i + 1;
      double y = w.count;
      // Only the first and last points, plus about one in ten thousand of the others chosen at
      // random, carry the word as a label.
      if (Math.random() < (((0.0001))) || i == 0 || i == n - 1) {
        series.addLabeledPoint(x, y, w.word);
      } else {
        series.addLabeledPoint(x, y, "");
      }
    }
    return series;
  }

  static DataSeries lengthHistogram(List list) {
    OccurrenceCounter stats = new OccurrenceCounter();
    for (int i = 0; i < list.size(); i++) {
      WordCount wc = (WordCount) list.get(i);
      // Keys are word lengths, and each word's count is passed to add along with its length.
      stats.add(Integer.valueOf(wc.word.length()), wc.count);
    }
    List<Integer> keys = new ArrayList(stats.keys());
    Collections.sort(keys);
    int n = keys.size();
    double[] X1 = new double[n];
    double[] X2 = new double[n];
    int[] Y = new int[n];
    for (int i = 0; i < n; i++) {
      X1[i] = keys.get(i);
      // Each bar spans [length, length + 1), so length 4 covers the interval from 4 to 5.
      X2[i] = keys.get(i) + 1;
      Y[i] = stats.count(keys.get(i));
    }
    DataSeries series = new DataSeries();
    series.setData(X1, X2, Y, null);
    return series;
  }

  /**
   * Each part from NameUtil.splitIdentifier bumps an existing WordCount or creates one whose count
   * starts at 1. The return value counts all parts, new or repeated.
   */
  public static int countWords(String line, Map words) {
    List<String> list2 = NameUtil.splitIdentifier(line);
    for (int i = 0, n = list2.size(); i < n; i++) {
      String name = list2.get(i);
      if (words.containsKey(name)) {
        ((WordCount) words.get(name)).count++;
      } else {
        words.put(name, new WordCount(name));
      }
    }
    return list2.size();
  }

  /**
   * Binomial log-likelihood c·log(rate) + (T − c)·log(1 − rate). With c = 0 and rate = 0 the first
   * product is 0 × −∞, which is NaN in Java.
   */
  private static double logTerm(double rate, double c, double T) {
    return c * Math.log(rate)
            + ((T - c) * Math.log(1D - rate));
  }

  /**
   * Signed log-likelihood ratio of a word's rates in two lists; positive when
   * the word is relatively more frequent in the first one.
   */
  private static double llhScore(double C1, double T1, double C2, double T2) {
    // Example: C1 = 10, T1 = 100, C2 = 10, T2 = 100 give P1 = P2 = P = 0.1, so the four terms
    // cancel and the score is 0.
    double P1 = C1 / T1;
    double P2 = C2 / T2;
    // Pooled rate over both lists
    double P = (C1 + C2) / (T1 + T2);
    // copySign takes only the sign of P1 − P2, so the magnitude is twice the log-likelihood ratio
    // and the sign says which list uses the word more.
    return 2 * Math.copySign(
            logTerm(P1, C1, T1)
            + logTerm(P2, C2, T2)
            - logTerm(P, C1, T1)
            - logTerm(P, C2, T2),
    (P1 - P2));
  }

  static List intersect(Collection s1, Collection s2) {
    return CollectionUtils.intersection(s1, s2);
  }

  /**
   * Returns null if the reporter is cancelled; with a null reporter the loop cannot stop early.
   */
  public static List compareWords(List list1, List list2, boolean sort, ProgressReporter progress) {
    int T1 = totalCount(list1);
    int T2 = totalCount(list2);
    if (progress != null) {
      progress.setMessage("Searching common words of " + list1.size() + " and " + list2.size());
    }
    long time1 = System.currentTimeMillis();
    // The TreeSet is ordered by WordCount.compareTo, that is by word text, so lookups match words
    // of list2 by spelling.
    TreeSet set2 = new TreeSet(list2);
    List list = intersect(list1, set2);
    if (progress != null) {
      // The maximum is set a ninth above the number of common words: 90 words give a maximum of
      // 100, so the bar stands at 90% when the loop ends.
      progress.setMaximum((list.size() * 10) / 9);
      progress.setMessage("Comparing " + list.size() + " common words");
    }
    for (int i = 0, n = list.size(); i < n; i++) {
      WordCount w1, w2;
      if (progress != null) {
        if (progress.isCancelled()) {
          return null;
        }
        progress.addProgress(1);
      }
      WordCount W = (WordCount) list.get(i);
      w1 = W;
      // ceiling returns the least element not below W. For a word present in set2 that is the
      // equal entry, and the equals check rejects any other result.
      w2 = (WordCount) set2.ceiling(W);
      if (!w1.equals(w2)) {
        throw new RuntimeException("w2 != w1");
      }
      // Gives the word itself as parent and the second list's entry as counterpart; ComparisonRow
      // and isIrrelevant read the two side counts from these links.
      W.parent = w1;
      W.counterpart = w2;
      W.llh = LlhAnalysis.llhScore(w1.count, T1, w2.count, T2);
    }
    if (progress != null) {
      progress.setMessage("Sorting " + list.size() + " common words");
    }
    // With sort set, words found in only one list are added through addAllWords; otherwise only
    // the common words are returned, sorted in place.
    if (sort) {
      if (progress != null) {
        progress.setMessage("Adding all words");
      }
      return addAllWords(list1, list2, list);
    } else {
      Collections.sort(list, new LlhComparator());
      return list;
    }
  }

  /**
   * Expects a list in ascending-LLH order; an empty list gives "". The first line starts from the
   * last entry's negated LLH and lists up to n words from the end while their LLH exceeds th. The
   * second line starts from the first entry's negated LLH and lists up to n words from the front
   * while their LLH is below −th.
   */
  public static String describeExtremes(int n, double th, List list) {
    if (list.isEmpty()) {
      return "";
    }
    DecimalFormat decimalFormat = new DecimalFormat("0.0");
    StringBuilder msg = new StringBuilder();
    msg.append(("\t" + decimalFormat.format(-((WordCount) CollectionUtils.last(list)).llh) + "    \t- "));
    // list.size() - j <= n caps the count at n; for example, size 10 with n = 3 visits j = 9, 8
    // and 7.
    for (int j = list.size() - 1; j >= 0 && list.size() - j <= n; j--) {
      WordCount W = (WordCount) list.get(j);
      if (W.llh > th) {
        msg.append((W.word + ", "));
      } else {
        break;
      }
    }
    TextUtil.removeTrailing(msg, ", ");
    msg.append(("\n\t" + decimalFormat.format(-((WordCount) list.get(0)).llh) + "    \t+ "));
    for (int j = 0; j < list.size() && j < n; j++) {
      WordCount W = (WordCount) list.get(j);
      if (W.llh < -th) {
        msg.append((W.word + ", "));
      } else {
        break;
      }
    }
    TextUtil.removeTrailing(msg, ", ");
    return msg.toString();
  }

  /**
   * From the front of an ascending-LLH list, keeps up to n relevant words whose LLH is below −th
   * and stops at the first word that is not. These are the words relatively more frequent in the
   * second list.
   */
  public static List selectSpecific(int n, double th, int minCount, List list) {
    List list2 = filterByCount(list, minCount);
    List list3 = new ArrayList();
    if (list2.isEmpty()) {
      return list3;
    }
    for (int j = 0; j < list2.size() && j < n; j++) {
      WordCount W = (WordCount) list2.get(j);
      if (W.llh < -th) {
        list3.add(W);
      } else {
        break;
      }
    }
    return list3;
  }

  /**
   * Drops words flagged by isIrrelevant, then keeps a word if it has no counterpart or its
   * counterpart's count reaches minCount.
   */
  static List filterByCount(List wl, int minCount) {
    List wordList2 = new ArrayList();
    for (int i = 0, n = wl.size(); i < n; i++) {
      WordCount w = (WordCount) wl.get(i);
      if (w.isIrrelevant()) {
        continue;
      }
      if (w.counterpart == null || w.counterpart.count >= minCount) {
        wordList2.add(w);
      }
    }
    return wordList2;
  }

  /**
   * list3 holds the already-scored common words. Words of list1 missing from that set are scored
   * against a second-list count of 0.5 and become their own parent. Words of list2 still missing
   * are scored against a first-list count of 0.5, get no parent and become their own counterpart.
   * Using 0.5 instead of 0 keeps logTerm from computing 0 × log 0.
   */
  static List addAllWords(List list1, List list2, List list3) {
    TreeSet all = new TreeSet(list3);
    List uniq1 = new ArrayList();
    List uniq2 = new ArrayList();
    int T1 = totalCount(list1);
    int T2 = totalCount(list2);
    for (WordCount w : (List<WordCount>) list1) {
      if (!all.contains(w)) {
        uniq1.add(w);
        w.llh = llhScore(w.count, T1, .5, T2);
        all.add(w);
        w.parent = w;
      }
    }
    // Following are unique to list2
    for (WordCount w : (List<WordCount>) list2) {
      if (!all.contains(w)) {
        uniq2.add(w);
        w.llh = llhScore(.5, T1, w.count, T2);
        all.add(w);
        w.parent = null;
        w.counterpart = w;
      }
    }
    // The TreeSet removes duplicate words; the copy is then reordered by ascending LLH.
    ArrayList list = new ArrayList(all);
    Collections.sort(list, new LlhComparator());
    return list;
  }

  /**
   * Reads lines of the form word, tab, count until the first blank line or the end of the file,
   * and skips lines without a tab. A count that is not an integer, or any read error, becomes a
   * RuntimeException naming the file. closeQuietly runs in the finally block either way.
   */
  public static StatsSection readWordFile(File F) {
    List list = new ArrayList();
    FileReader r = null;
    try {
      r = new FileReader(F);
      // Read line by line to find table
      BufferedReader br = new BufferedReader(r);
      String line;
      String name = "";
      while ((line = br.readLine()) != null) {
        line = line.trim();
        if (line.isEmpty()) {
          break;
        }
        int i = line.indexOf('\t');
        if (i < 0) {
          continue;
        }
        list.add(new WordCount(line.substring(0, i).trim(), Integer.parseInt(line.substring(i + 1).trim())));
      }
    } catch (Exception t) {
      throw new RuntimeException("Cannot read word file " + F.getPath(), t);
    } finally {
      FileUtils.closeQuietly(r);
    }
    return new StatsSection(F.getName(), F.getPath(), list);
  }
}
