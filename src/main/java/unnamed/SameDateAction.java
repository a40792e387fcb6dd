package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SameDateAction implements ActionListener {
    final StatsMenuListener l;

    SameDateAction(StatsMenuListener l) {
        this.l = l;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        l.fp.addFilter(ActiveFilter.create("same date"));
        // Same column 4 sort as the other date filters, applied after the filter is added.
        l.ftm.setSortColumn(4, false);
    }
}
