/*
 * Menu action that opens a detail frame titled "Stat1 details" over the owner's first word list.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class Stat1DetailsListener implements ActionListener {

    final WordStatsDialog owner;

    Stat1DetailsListener(WordStatsDialog aThis) {
        owner = aThis;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Opens a detail frame over stat1Words.
        new LlhFrame(owner.stat1Words, "Stat1 details");
    }
}
