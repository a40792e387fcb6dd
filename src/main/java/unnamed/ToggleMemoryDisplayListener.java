package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBoxMenuItem;

/** Shows or hides the memory figure in the status bar. */
final class ToggleMemoryDisplayListener implements ActionListener {
    final MemoryMonitorPanel panel;
    final JCheckBoxMenuItem item;

    ToggleMemoryDisplayListener(MemoryMonitorPanel panel, JCheckBoxMenuItem item) {
        this.panel = panel;
        this.item = item;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        panel.showMemory = item.isSelected();
        panel.refresh();
    }
}
