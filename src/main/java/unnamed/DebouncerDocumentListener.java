/*
 * Connects a text component's document to a Debouncer: insertions, removals and attribute changes
 * all restart its shared one-shot timer.
 */
package unnamed;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

class DebouncerDocumentListener implements DocumentListener {

	final Debouncer debouncer;

	DebouncerDocumentListener (Debouncer debouncer ) {
		this.debouncer = debouncer;
	}

	public final void changedUpdate ( DocumentEvent e ) {
		// Every change (insert, remove, attribute) restarts the shared one-shot timer.
		debouncer.timer.restart();
	}

	public final void insertUpdate ( DocumentEvent e ) {
		debouncer.timer.restart();
	}

	public final void removeUpdate ( DocumentEvent e ) {
		debouncer.timer.restart();
	}
}
