/*
 * Re-lays out and repaints the favorites content after its buttons change, leaving the content
 * panel non-opaque.
 */
package unnamed;

class RefreshPanelTask implements Runnable {
	final FavoritesPanel panel;

	RefreshPanelTask(FavoritesPanel panel) {
		this.panel = panel;
	}

	public void run() {
		panel.content.invalidate();
		panel.content.updateUI();
		panel.content.setOpaque(false);
		panel.content.repaint();
	}
}
