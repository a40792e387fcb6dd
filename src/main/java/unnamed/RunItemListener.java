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
	 * Runs the source with its stored arguments, unlike a plain button click which opens it.
	 */
	public void actionPerformed(ActionEvent e) {
		AppContext.getInstance().runSource(item, false, null, null, false);
	}
}
