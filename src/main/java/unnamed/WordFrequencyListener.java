package unnamed;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class WordFrequencyListener implements ActionListener {

    final WordStatsDialog owner;

    WordFrequencyListener(WordStatsDialog aThis) {
        owner = aThis;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
      // Nothing is shown when chooseStat2 is empty.
      if (owner.chooseStat2.isEmpty()) {
            return;
        }
        ChartDialogBuilder cb = new ChartDialogBuilder("Word frequencies");
        cb.getPanel().setGridX(true);
        cb.getPanel().setGridY(true);
      // Both series come from chooseStat2: all words in red, then without stop words in cyan.
      PolylinePlot wordFreqs = LlhAnalysis.toSeries(owner.chooseStat2, "Word frequencies");
        wordFreqs.setLineStyle(Color.red, 1.0);
        cb.addSeries(wordFreqs);
      wordFreqs = LlhAnalysis.toSeries(LlhAnalysis.removeStopWords(owner.chooseStat2), "Word frequencies without english stopwords");
        wordFreqs.setLineStyle(Color.cyan, 1.0);
        cb.addSeries(wordFreqs);
        cb.clear();
        cb.createDialog(owner);
    }
}
