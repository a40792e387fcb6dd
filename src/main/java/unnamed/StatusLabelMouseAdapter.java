/*
 * Opens the label's history menu on any mouse press, whatever the button.
 */
package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class StatusLabelMouseAdapter extends MouseAdapter {
    final StatusLabel l;

    StatusLabelMouseAdapter(StatusLabel l) {
        this.l = l;
    }

    @Override
    public void mousePressed(MouseEvent e) {
        l.showHistoryMenu();
    }
}
