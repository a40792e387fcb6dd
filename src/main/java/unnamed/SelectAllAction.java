package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SelectAllAction implements ActionListener {
    final StatsMenuListener l;

    SelectAllAction(StatsMenuListener l) {
        this.l = l;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Passes true for the hashes in ignoredHashes; DeselectAllAction passes false.
        l.outer.applyIgnoredMarks(l.ignoredFiles, true);
    }
}
