/*
 * Rebuilds the owner's queries, then announces the change as a property change event.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class QueriesChangedListener implements ActionListener {
    final FilterPanel owner;

    QueriesChangedListener(FilterPanel owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent arg0) {
        owner.rebuildQueries();
        // Old and new values differ, so the event is not dropped as unchanged.
        owner.firePropertyChange("MSP.querieschange", 0, 1);
    }
}
