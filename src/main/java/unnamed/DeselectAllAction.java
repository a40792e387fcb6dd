/*
 * Menu action that calls applyIgnoredMarks on statsListener.outer with statsListener.ignoredFiles
 * and false; SelectAllAction makes the same call with true.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DeselectAllAction implements ActionListener {
    final StatsMenuListener statsListener;

    DeselectAllAction(StatsMenuListener statsListener) {
        this.statsListener = statsListener;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        statsListener.outer.applyIgnoredMarks(statsListener.ignoredFiles, false);
    }
}
