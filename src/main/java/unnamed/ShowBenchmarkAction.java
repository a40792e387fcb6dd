/*
 * Each firing calls WordStatsDialog.analyseFolder with false.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ShowBenchmarkAction implements ActionListener {
    @Override
    public void actionPerformed(ActionEvent event) {
        WordStatsDialog.analyseFolder(false);
    }
}
