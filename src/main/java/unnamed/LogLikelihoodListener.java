/*
 * Menu action that opens a log likelihood comparison window over the owner's first and second word
 * lists.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class LogLikelihoodListener implements ActionListener {

    final WordStatsDialog owner;

    LogLikelihoodListener(WordStatsDialog aThis) {
        owner = aThis;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Opens a log likelihood comparison of stat1Words against stat2Words.
        LlhFrame.createComparison(owner.stat1Words, owner.stat2Words, "stat1 and stat2 with log likelihood comparison");
    }
}
