/*
 * Menu action that calls applyIgnoredMarks on statsListener.outer with statsListener.ignoredFiles
 * and true; it is the counterpart of DeselectAllAction.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SelectAllAction implements ActionListener {
    final StatsMenuListener statsListener;

    SelectAllAction(StatsMenuListener statsListener) {
        this.statsListener = statsListener;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        statsListener.outer.applyIgnoredMarks(statsListener.ignoredFiles, true);
    }
}
