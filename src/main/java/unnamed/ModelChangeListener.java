package unnamed;

import javax.swing.event.ChangeEvent;

/**
 * Told by a FilterableTableModel before (modelWillChange) and after (modelChanged) its data changes.
 */
public interface ModelChangeListener {

    void modelWillChange(ChangeEvent e);

    void modelChanged(ChangeEvent e);
}
