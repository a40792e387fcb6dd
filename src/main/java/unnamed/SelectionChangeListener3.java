/*
 * Refreshes the font browser on every selection event, including the intermediate ones that fire
 * while the selection is still adjusting.
 */
package unnamed;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class SelectionChangeListener3 implements ListSelectionListener {
	final FontChooser2 browser;
	SelectionChangeListener3(FontChooser2 browser) {
		this.browser = browser;
	}
	@Override public final void valueChanged(ListSelectionEvent e) {
		browser.refresh();
	} 
}
