/*
 * Menu action that runs the static folder analysis of WordStatsDialog with its option argument
 * false.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DisableOptionListener2 implements ActionListener {

    final WordStatsDialog owner;

    DisableOptionListener2(WordStatsDialog aThis) {
        owner = aThis;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        WordStatsDialog.analyseFolder(false);
    }
}
