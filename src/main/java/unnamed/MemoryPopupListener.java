package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/** Opens the memory menu on the platform's popup trigger. */
final class MemoryPopupListener extends MouseAdapter {
    final MemoryMonitorPanel panel;

    MemoryPopupListener(MemoryMonitorPanel panel) {
        this.panel = panel;
    }

    @Override
    public void mousePressed(MouseEvent e) {
        if (e.isPopupTrigger())
            panel.showMenu(e);
    }

    @Override
    public void mouseReleased(MouseEvent e) {
        if (e.isPopupTrigger())
            panel.showMenu(e);
    }
}
