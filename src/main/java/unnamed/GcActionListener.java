package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Runs the garbage collector and shows the new memory use at once. */
final class GcActionListener implements ActionListener {
    final MemoryMonitorPanel panel;

    GcActionListener(MemoryMonitorPanel panel) {
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        System.gc();
        panel.refresh();
    }
}
