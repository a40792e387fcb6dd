/*
 * Menu action that opens the hot-plug dialog through DesktopUtils. Any exception is printed and
 * not rethrown, so the menu event ends normally.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RunAction implements ActionListener {
    final StatsMenuListener statsListener;

    RunAction(StatsMenuListener statsListener) {
        this.statsListener = statsListener;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        try {
            DesktopUtils.openHotPlugDialog();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
