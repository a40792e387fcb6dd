/*
 * Renders a list of WordCount objects as a read-only word cloud in a styled text pane. The
 * constructor first skips irrelevant words while finding the largest frequency ratio, the largest
 * absolute LLH and whether any word has a counterpart. It then picks at most 60 words, sorts them
 * alphabetically and appends each one with a font size and colour derived from those maxima.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Color;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;

public final class WordCloudPanel extends JPanel {

  private final ConsoleDocument doc;
  private final JTextPane textPane;

  public WordCloudPanel(List words) {
    super(new BorderLayout());
    doc = new ConsoleDocument();
    textPane = new JTextPane(doc);
    add(new JScrollPane(textPane), BorderLayout.CENTER);
    textPane.setEditable(false);
    int Ttot = LlhAnalysis.totalCount(words);
    // Starting at 0.01 means a word whose ratio is below 1% cannot reach the full size of 72.
    double maxRatio = 0.01;
    double maxLlh = 0.0;
    boolean hasCtr = false;
    List ll = new ArrayList();
    for (int i = 0; i < words.size(); i++) {
      WordCount w = (WordCount) words.get(i);
      if (w.isIrrelevant()) {
        continue;
      }
      double ratio = w.count / (double) Ttot;
      if (ratio > maxRatio) {
        maxRatio = ratio;
      }
      if (!Double.isNaN(w.llh)) {
        double llh = Math.abs(w.llh);
        if (llh > maxLlh) {
          maxLlh = llh;
        }
      }
      if (!hasCtr && w.counterpart != null) {
        hasCtr = true;
      }
      ll.add(w);
    }
    if (ll.isEmpty()) {
      System.out.println("No preselected words from " + words.size());
    }
    List list2 = new ArrayList();
    // With no LLH values the last 60 words are taken. With LLH values and more than 60 words, the
    // last 30 and first 30 are taken, which are the two extremes when the list is in ascending-LLH
    // order.
    if (maxLlh == 0D) {
      list2.addAll(CollectionUtils.lastN(ll, 60, false));
    } else {
      if (ll.size() > 60) {
        list2.addAll(CollectionUtils.lastN(ll, 30, false));
        list2.addAll(CollectionUtils.firstN(ll, 30));
      } else {
        list2.addAll(ll);
      }
    }
    Collections.sort(list2, new WordOrderComparator(this));
    for (int i = 0; i < list2.size(); i++) {
      WordCount w = (WordCount) list2.get(i);
      double ratio = w.count / (double) Ttot;
      // Example: a word at maxRatio gets 72, and one at a thirty-second of it gets 72 × (1/32)^0.6
      // = 9.
      int size = (int) Math.round(72D * Math.pow(ratio / maxRatio, 0.6));
      Color col = Color.black;
      boolean bold = false;
      boolean under = false;
      // A scored word replaces the frequency size: |LLH| equal to maxLlh gives 48, and maxLlh 100
      // with LLH 10 gives 5, raised to 8. An LLH beyond ±1 picks the positive or negative palette
      // colour.
      if (!Double.isNaN(w.llh)) {
        if (w.llh > +1D) {
          col = Palette.positive;
        } else {
          if (w.llh < -1D) {
            col = Palette.negative;
          }
        }
        double llh = Math.abs(w.llh);
        // Words with |llh| < 1 get the smallest size
        if (llh < 1D) {
          size = 7;
        } else {
          size = (int) Math.round((48D * llh) / maxLlh);
          if (size < 8) {
            size = 8;
          }
        }
      }
      if (size < 7) {
        size = 7;
      }
      // The root and no-counterpart flags are passed only when some word has a counterpart.
      if (hasCtr) {
        doc.appendFormattedFull(w.word, size, "Dialog", "body", col, w.isRoot(), w.hasNoCounterpart());
      } else {
        doc.appendFormatted(w.word, size, "Dialog", "body", col);
      }
      doc.appendText(" ");
    }
  }
}
