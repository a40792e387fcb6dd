package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class NotOnDiskAction implements ActionListener {
    final StatsMenuListener l;

    NotOnDiskAction(StatsMenuListener l) {
        this.l = l;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        l.fp.addFilter(ActiveFilter.create("not on disk"));
        // Adds the filter, then sorts by column 4; the other date filters use the same sort.
        l.ftm.setSortColumn(4, false);
    }
}
