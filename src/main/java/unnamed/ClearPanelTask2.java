/*
 * Empties the favorites content panel, leaving only a 4-pixel vertical strut at the top.
 */
package unnamed;

import javax.swing.Box;

class ClearPanelTask2 implements Runnable {
	final FavoritesPanel panel;

	ClearPanelTask2(FavoritesPanel panel) {
		this.panel = panel;
	}

	public void run() {
		panel.content.removeAll();
		panel.content.add(Box.createVerticalStrut(4));
	}
}
