/*
 * Forwards text insertions and removals in a document to the owner's trigger method, and ignores
 * attribute changes.
 */
package unnamed;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

final class DocumentChangeListener2 implements DocumentListener {
    final DelayedUpdater owner;

    DocumentChangeListener2(final DelayedUpdater owner) {
        this.owner = owner;
    }

    @Override
    public final void insertUpdate(final DocumentEvent e) {
        this.owner.trigger();
    }

    @Override
    public final void removeUpdate(final DocumentEvent e) {
        this.owner.trigger();
    }

    /**
     * Attribute or style changes leave the text itself unchanged, so the owner is not triggered.
     */
    @Override
    public final void changedUpdate(final DocumentEvent e) {
    }
}
