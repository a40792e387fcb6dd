/*
 * Action listener bound to Ctrl+F on the text pane; each firing opens the search panel and focuses
 * its field.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ShowSearchAction3 implements ActionListener {
    final SearchPanel panel;

    ShowSearchAction3(final SearchPanel panel) {
        this.panel = panel;
    }

    @Override
    public void actionPerformed(final ActionEvent e) {
        this.panel.open();
    }
}
