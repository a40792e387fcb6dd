/*
 * Popup action that marks a favorite as highlighted. It colors the button with the panel's
 * highlight color and stores true under the node's Highlight_ setting, which AddButtonTask reads
 * when it rebuilds buttons.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;

class HighlightListener implements ActionListener {
	final JButton button;
	final ProjectSettings favorites;
	final SourceNode item;
	final FavoritesPanel outer;

	HighlightListener(FavoritesPanel outer, JButton button, ProjectSettings favorites, SourceNode item) {
		this.outer = outer;
		this.button = button;
		this.favorites = favorites;
		this.item = item;
	}

	public void actionPerformed(ActionEvent e) {
		button.setBackground(outer.highlightColor);
		favorites.setBooleanSetting("Highlight_" + item.getQualifiedName(), true);
	}
}
