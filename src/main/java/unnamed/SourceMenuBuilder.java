/*
 * Fills a popup menu with the run items built for a node, turning each null entry into a
 * separator, then adds a closing separator and, for source files only, the dependency navigation
 * items.
 */
package unnamed;

import java.util.ArrayList;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

public final class SourceMenuBuilder {

	public static void populateMenu(JPopupMenu menu, SourceNode node) {
		ArrayList<JMenuItem> items = RunMenuFactory.createRunMenuItems(node);
		for(JMenuItem info : items) {
			if ( info == null ) {
				menu.addSeparator();
				continue;
			}
			menu.add(info);
		}
		SwingUtils.addPopupSeparator(menu);
		if ( node instanceof SourceFile ) {
			NavigationHistory.addDependencyItems(menu);
		}
	}
	
}
