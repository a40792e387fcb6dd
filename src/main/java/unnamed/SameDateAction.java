/*
 * Menu action that adds an ActiveFilter named "same date" through statsListener.fp and sets
 * statsListener.ftm to sort on column 4 with flag false.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SameDateAction implements ActionListener {
    final StatsMenuListener statsListener;

    SameDateAction(StatsMenuListener statsListener) {
        this.statsListener = statsListener;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        statsListener.fp.addFilter(ActiveFilter.create("same date"));
        statsListener.ftm.setSortColumn(4, false);
    }
}
