/*
 * Refreshes the owning FilterPanel on each action event, ignoring the event itself.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RefreshListener11 implements ActionListener {
    final FilterPanel owner;

    RefreshListener11(FilterPanel owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent ae) {
        owner.refresh();
    }
}
