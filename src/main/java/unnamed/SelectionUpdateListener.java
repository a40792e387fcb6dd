/*
 * Refreshes the owner dialog's info area on every table selection change. This includes the
 * in-between events of a drag, because getValueIsAdjusting is not checked.
 */
package unnamed;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class SelectionUpdateListener implements ListSelectionListener {
    final ResourcesDialog owner;

    SelectionUpdateListener(ResourcesDialog outer) {
        this.owner = outer;
    }

    @Override
    public void valueChanged(ListSelectionEvent e) {
        owner.updateInfo();
    }
}
