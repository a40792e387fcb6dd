package unnamed;

import java.awt.Component;

import javax.swing.JPopupMenu;

/** The utilities popup of the dialogs' "Utilities" buttons: MenuItemFactory's items, built anew. */
final class PopupMenus {

	private PopupMenus() {
	}

	static JPopupMenu getInstance() {
		JPopupMenu popup = new JPopupMenu();
		for (Object o : MenuItemFactory.createMenuItems(AppContext.getProject())) {
			if (o == null) {
				popup.addSeparator();
			} else {
				popup.add((Component) o);
			}
		}
		return popup;
	}
}
