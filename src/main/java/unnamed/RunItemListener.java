package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RunItemListener implements ActionListener {
	final SourceNode item;
	final FavoritesPanel outer;

	RunItemListener(FavoritesPanel outer, SourceNode item) {
		this.outer = outer;
		this.item = item;
	}

	/**
	 * Uses the five-argument open with false flags, unlike a plain button click.
	 */
	public void actionPerformed(ActionEvent e) {
		AppContext.getInstance().open(item, false, null, null, false);
	}
}
