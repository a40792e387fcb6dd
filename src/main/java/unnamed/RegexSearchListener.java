/*
 * Opens a search with regex turned off over all project source nodes. The given text is preset in
 * the shared search field through the global properties.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RegexSearchListener implements ActionListener {
	final String text;
	final ContextMenuBuilder outer;

	RegexSearchListener(ContextMenuBuilder outer, String text) {
		this.outer = outer;
		this.text = text;
	}

	public void actionPerformed(ActionEvent e) {
		Settings.getGlobalProperties().setProperty("SearchTool_searchTF", text);
		Settings.getGlobalProperties().setBoolean("SearchTool_regex", false);
		new SearchDialog(AppContext.getInstance().getProject().getSourceTree().collectNodes(false), false, null);
	}
}
