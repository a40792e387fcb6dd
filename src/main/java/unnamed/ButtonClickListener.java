/*
 * Opens the favorite's source node when its button is clicked, reading the node from the task that
 * built the button.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ButtonClickListener implements ActionListener {
	final AddButtonTask task;

	ButtonClickListener(AddButtonTask task) {
		this.task = task;
	}

	public void actionPerformed(ActionEvent e) {
		AppContext.getInstance().open(task.item, true);
	}
}
