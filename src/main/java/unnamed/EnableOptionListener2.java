/*
 * Menu action that runs the static folder analysis of WordStatsDialog with its option argument
 * true.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class EnableOptionListener2 implements ActionListener {

    final WordStatsDialog owner;

    EnableOptionListener2(WordStatsDialog aThis) {
        owner = aThis;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        WordStatsDialog.analyseFolder(true);
    }
}
