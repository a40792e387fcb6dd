package unnamed;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class SearchKeyAdapter extends KeyAdapter {
	final SearchFilterPanel owner;

	SearchKeyAdapter(SearchFilterPanel x) {
		owner = x;
	}

	/**
	 * Uses key release so the field text already includes the typed character.
	 */
	public void keyReleased(KeyEvent e) {
		owner.applyFilter();
	}
}
