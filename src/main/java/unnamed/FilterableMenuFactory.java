package unnamed;

import java.util.List;

import javax.swing.JPopupMenu;

/**
 * Creates popup menus that filter their items by the characters typed.
 * Additional menu items are allowed, that are not subject to filtering.
 */
public final class FilterableMenuFactory
{
	/**
	 * Creates a popup menu whose items are narrowed down to those
	 * containing the typed text; a label in the menu shows the current filter.
	 *
	 * @param items the menu items subject to filtering
	 * @param additional menu items always appended, may be null
	 */
	static public JPopupMenu createFilterableMenu(List items, List additional) {
	     JPopupMenu menu = new JPopupMenu();
	     // The filter text is shared with the listener and kept for the menu's lifetime. Nothing
	     // here clears it when the menu closes.
	     StringBuilder filterText = new StringBuilder();
		 // The listener fills the menu in its constructor, so the menu is populated before it is
		 // returned.
		 menu.addMenuKeyListener( new MenuFilterListener(filterText, menu, items, additional) );
		 
		 return menu;
	}
}
