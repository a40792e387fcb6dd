/*
 * Opens the search panel under the process output when the clear button is pressed.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ClearOutputAction implements ActionListener {
    final SearchPanel statusBar;
    final ProcessPanel2 panel;

    ClearOutputAction(ProcessPanel2 panel, SearchPanel statusBar) {
        this.panel = panel;
        this.statusBar = statusBar;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        statusBar.open();
    }
}
