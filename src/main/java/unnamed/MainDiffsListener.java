/*
 * Menu action that opens a log likelihood frame over the owner's diffTerms.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

//: Main Diffs 

class MainDiffsListener implements ActionListener {

    final WordStatsDialog owner;

    MainDiffsListener(WordStatsDialog aThis) {
      owner = aThis;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // diffTerms is read when the action fires, so it shows whatever the last comparison
        // stored.
        LlhFrame f = new LlhFrame(owner.diffTerms);
        f.setTitle("Main diffs of stat1 and stat2 with log likelihood comparison");
    }
}
