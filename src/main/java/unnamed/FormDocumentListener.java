/*
 * Calls the owner panel's update after every text change, whether an insertion, a removal or an
 * attribute change, so the form refreshes as the user types.
 */
package unnamed;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Field change listener that triggers a form update.
 */
class FormDocumentListener implements DocumentListener {

    final KeyOptionsPanel owner;

    FormDocumentListener(KeyOptionsPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void changedUpdate(DocumentEvent e) {
        owner.update();
    }

    @Override
    public final void insertUpdate(DocumentEvent e) {
        owner.update();
    }

    @Override
    public final void removeUpdate(DocumentEvent e) {
        // Replacing selected text fires a removal and then an insertion, so update runs twice for
        // that edit.
        owner.update();
    }
}
