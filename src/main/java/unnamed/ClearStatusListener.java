/*
 * Handler for the Clear Status menu item: it empties the label's text and icon and drops the whole
 * message history.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ClearStatusListener implements ActionListener {
    final StatusLabel l;

    ClearStatusListener(StatusLabel l) {
        this.l = l;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        l.setText("");
        l.setIcon(null);
        l.history.clear();
    }
}
