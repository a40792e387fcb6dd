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
      // Nothing is shown when stat1Words is empty.
      if (owner.stat1Words.isEmpty()) {
            return;
        }
        ChartDialogBuilder cb = new ChartDialogBuilder("Word frequencies");
        cb.getPanel().setShowXGridLines(true);
        cb.getPanel().setShowYGridLines(true);
      // Both series come from stat1Words: all words in red, then without stop words in cyan.
      PolylinePlot wordFreqs = LlhAnalysis.toSeries(owner.stat1Words, "Word frequencies");
        wordFreqs.setLineStyle(Color.red, 1.0);
        cb.addSeries(wordFreqs);
      wordFreqs = LlhAnalysis.toSeries(LlhAnalysis.removeStopWords(owner.stat1Words), "Word frequencies without english stopwords");
        wordFreqs.setLineStyle(Color.cyan, 1.0);
        cb.addSeries(wordFreqs);
        cb.zoomToFit();
        cb.createDialog(owner);
    }
}
