/*
 * Action listener that runs the search panel's findNext, in the panel's chosen direction, each
 * time it fires.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FindNextAction implements ActionListener {
    final SearchPanel panel;

    FindNextAction(final SearchPanel panel) {
        this.panel = panel;
    }

    @Override
    public void actionPerformed(final ActionEvent e) {
        this.panel.findNext();
    }
}
