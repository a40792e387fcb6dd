package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class NewerOnDiskAction implements ActionListener {
    final StatsMenuListener l;

    NewerOnDiskAction(StatsMenuListener l) {
        this.l = l;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Only the filter name differs from the not-on-disk and same-date actions.
        l.fp.addFilter(ActiveFilter.create("newer on disk"));
        l.ftm.setSortColumn(4, false);
    }
}
