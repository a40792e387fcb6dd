/*
 * Menu action that writes a summary of the owner's second word list under the heading "Stat2".
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ShowStat2Listener implements ActionListener {

    final WordStatsDialog owner;

    ShowStat2Listener(WordStatsDialog aThis) {
        owner = aThis;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        owner.writeSummary(owner.stat2Words, "Stat2");
    }
}
