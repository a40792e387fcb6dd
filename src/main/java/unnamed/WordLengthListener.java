/*
 * Menu action that charts a histogram of word lengths from the first word list, with stop words
 * removed.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class WordLengthListener implements ActionListener {

    final WordStatsDialog owner;

    WordLengthListener(WordStatsDialog aThis) {
        owner = aThis;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
      // Nothing is shown when stat1Words is empty.
      if (owner.stat1Words.isEmpty()) {
            return;
        }
        ChartDialogBuilder cb = new ChartDialogBuilder("Word lengths frequencies");
      // Stop words are removed before binning, so the bins count only the remaining words.
      DataSeries wordLengths = LlhAnalysis.lengthHistogram(LlhAnalysis.removeStopWords(owner.stat1Words));
        cb.addSeries(new BinsStyle(wordLengths, "Word length"));
        cb.zoomToFit();
        cb.createDialog(owner);
    }
}
