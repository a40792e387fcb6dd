package unnamed;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class WordFrequencyLogListener implements ActionListener {

    final WordStatsDialog owner;

    WordFrequencyLogListener(WordStatsDialog aThis) {
        owner = aThis;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
      // Nothing is shown when stat1Words is empty; stat2Words is not checked.
      if (owner.stat1Words.isEmpty()) {
            return;
        }
        ChartDialogBuilder cb = new ChartDialogBuilder("Word frequencies (Log-Log)");
        cb.getPanel().setShowXGridLines(true);
        cb.getPanel().setShowYGridLines(true);
      // Both series drop stop words: stat1Words as Stat1 in orange, stat2Words as Stat2 in blue.
      PolylinePlot wordFreqs = LlhAnalysis.toSeries(LlhAnalysis.removeStopWords(owner.stat1Words), "Stat1 word frequencies");
        wordFreqs.setLineStyle(Color.orange, 1.0);
        cb.addSeries(wordFreqs);
        wordFreqs = LlhAnalysis.toSeries(LlhAnalysis.removeStopWords(owner.stat2Words), "Stat2 word frequencies");
        wordFreqs.setLineStyle(Color.blue, 1.0);
        cb.addSeries(wordFreqs);
        cb.zoomToFit();
        cb.createDialog(owner);
    }
}
