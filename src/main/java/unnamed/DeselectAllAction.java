package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DeselectAllAction implements ActionListener {
    final StatsMenuListener l;

    DeselectAllAction(StatsMenuListener l) {
        this.l = l;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Same hashes as SelectAllAction, with false instead of true.
        l.outer.applyIgnoredMarks(l.ignoredFiles, false);
    }
}
