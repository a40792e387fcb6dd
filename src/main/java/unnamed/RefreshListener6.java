/*
 * Menu action that asks the owner dialog to save its first statistic through saveStat1.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RefreshListener6 implements ActionListener {

    final WordStatsDialog owner;

    RefreshListener6(WordStatsDialog aThis) {
        owner = aThis;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        owner.saveStat1();
    }
}
