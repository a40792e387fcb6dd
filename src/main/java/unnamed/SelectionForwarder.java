/*
 * Turns each table selection change, including intermediate ones while a selection is still
 * adjusting, into an actionPerformed call with a null event. The wrapped listener must therefore
 * not read its argument.
 */
package unnamed;

import java.awt.event.ActionListener;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Table selection listener delegate
 */
class SelectionForwarder implements ListSelectionListener {
    final ActionListener listener;
    final BackupRestore owner;

    SelectionForwarder(BackupRestore owner, ActionListener l) {
        this.owner = owner;
        listener = l;
    }

    @Override
    public final void valueChanged(ListSelectionEvent e) {
        listener.actionPerformed(null);
    }
}
