/*
 * Popup action that clears a favorite's highlight. It resets the button background to the default
 * and stores false under the node's Highlight_ setting.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;

class RemoveHighlightListener implements ActionListener {
	final ProjectSettings favorites;
	final SourceNode item;
	final JButton button;
	final FavoritesPanel outer;

	RemoveHighlightListener(FavoritesPanel outer, ProjectSettings favorites, SourceNode item, JButton button) {
		this.outer = outer;
		this.favorites = favorites;
		this.item = item;
		this.button = button;
	}

	public void actionPerformed(ActionEvent e) {
		// This only logs when the node is not highlighted; the reset below runs anyway.
		if (!favorites.getBooleanSetting("Highlight_" + item.getQualifiedName(), false)) System.out.println("Is not highlighted !");
		button.setBackground(null);
		favorites.setBooleanSetting("Highlight_" + item.getQualifiedName(), false);
	}
}
