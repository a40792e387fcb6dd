/*
 * Menu action that adds an ActiveFilter named "newer on disk" through statsListener.fp and sets
 * statsListener.ftm to sort on column 4 with flag false.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class NewerOnDiskAction implements ActionListener {
    final StatsMenuListener statsListener;

    NewerOnDiskAction(StatsMenuListener statsListener) {
        this.statsListener = statsListener;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        statsListener.fp.addFilter(ActiveFilter.create("newer on disk"));
        statsListener.ftm.setSortColumn(4, false);
    }
}
