/*
 * Menu action that shows the first word list as a word cloud in a new 560x500 frame.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JFrame;

class WordCloudListener implements ActionListener {

    final WordStatsDialog owner;

    WordCloudListener(WordStatsDialog aThis) {
        owner = aThis;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        WordCloudPanel wcp;
        // With Shift held, the cloud keeps stop words; a plain click removes them first.
        if (SwingUtils.isShiftPressed(e)) {
            wcp = new WordCloudPanel(owner.stat1Words);
        } else {
            wcp = new WordCloudPanel(LlhAnalysis.removeStopWords(owner.stat1Words));
        }
        JFrame f = SwingUtils.createFrame("Word cloud of stat1", wcp, false);
        f.setSize(560, 500);
        f.setLocation(600, 420);
    }
}
