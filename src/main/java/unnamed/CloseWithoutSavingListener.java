/*
 * Handles the tab menu's close-without-saving action: it treats the tab's document as a
 * SourceFile, discards its pending edits, drops it from the editor panel's changed files and
 * closes its tab.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CloseWithoutSavingListener implements ActionListener {
	final TabButton tab;

	CloseWithoutSavingListener(TabButton tab) {
		this.tab = tab;
	}

	public void actionPerformed(ActionEvent e) {
		// drop pending changes, then close the tab
		final SourceFile file = (SourceFile) tab.document;
		file.resetPending();
		AppContext.getMainWindow().editorPanel.removeChangedFile(file);
		tab.tabBar.closeTab(tab.document);
	}
}
