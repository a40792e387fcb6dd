/*
 * Menu action that adds an ActiveFilter named "not on disk" through statsListener.fp and sets
 * statsListener.ftm to sort on column 4 with flag false.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class NotOnDiskAction implements ActionListener {
    final StatsMenuListener statsListener;

    NotOnDiskAction(StatsMenuListener statsListener) {
        this.statsListener = statsListener;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        statsListener.fp.addFilter(ActiveFilter.create("not on disk"));
        statsListener.ftm.setSortColumn(4, false);
    }
}
