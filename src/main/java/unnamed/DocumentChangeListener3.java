/*
 * Triggers the shared updater whenever text is inserted into or removed from the document.
 */
package unnamed;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

final class DocumentChangeListener3 implements DocumentListener {
    final DelayedUpdater updater;

    DocumentChangeListener3(DelayedUpdater updater) {
        this.updater = updater;
    }

    @Override
    public final void insertUpdate(DocumentEvent e) {
        updater.trigger();
    }

    @Override
    public final void removeUpdate(DocumentEvent e) {
        updater.trigger();
    }

    /**
     * Attribute-only changes are ignored, so only text edits reach the updater.
     */
    @Override
    public final void changedUpdate(DocumentEvent e) {
    }
}
