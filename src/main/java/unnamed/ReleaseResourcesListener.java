package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Drops the cached syntax trees of the project sources and the clipboard history, then collects. */
final class ReleaseResourcesListener implements ActionListener {
    final MemoryMonitorPanel panel;

    ReleaseResourcesListener(MemoryMonitorPanel panel) {
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        if (AppContext.hasProject()) {
            for (Object o : AppContext.getProject().projectTree.collectNodes(true)) {
                ((SourceFile) o).clearCache();
            }
        }
        Clipboard2.getInstance().clearHistory();
        System.gc();
        panel.refresh();
    }
}
