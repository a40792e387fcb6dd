/*
 * Re-filters the startup dialog's project list after each key release.
 */
package unnamed;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class SearchKeyReleaseListener extends KeyAdapter {

    final StartupDialog owner;

    SearchKeyReleaseListener(StartupDialog owner) {
        this.owner = owner;
    }

    @Override
    public void keyReleased(KeyEvent ke) {
        // Escape is ignored, so it does not trigger a refilter.
        if (ke.getKeyCode() == KeyEvent.VK_ESCAPE) {
            return;
        }
        owner.filterProjects();
    }
}
