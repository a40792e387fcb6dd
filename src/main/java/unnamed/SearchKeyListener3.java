/*
 * Runs a search on every key release in the search field, so the hit follows the typed text; Enter
 * continues from the last match.
 */
package unnamed;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class SearchKeyListener3 extends KeyAdapter {
    final SearchPanel panel;

    SearchKeyListener3(final SearchPanel panel1) {
        this.panel = panel1;
    }

    @Override
    public void keyReleased(final KeyEvent e) {
        if (e.getKeyCode() == KeyEvent.VK_ENTER) {
            this.panel.findNext();
        }
        else {
            // text changed: restart the search from the beginning
            this.panel.matchIndex = -1;
            // With matchIndex at -1, a forward search that does not start at the caret begins at
            // offset 0.
            this.panel.findNext();
        }
    }
}
