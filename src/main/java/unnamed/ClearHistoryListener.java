package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Forgets the memory samples; an open chart is closed and rebuilt on the next plot. */
final class ClearHistoryListener implements ActionListener {
    final MemoryMonitorPanel panel;

    ClearHistoryListener(MemoryMonitorPanel panel) {
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        panel.history.clear();
        if (panel.graphDialog != null)
            panel.graphDialog.dispose();
        panel.graph = null;
        panel.graphDialog = null;
        panel.totalSeries = null;
        panel.appSeries = null;
    }
}
