/*
 * Menu-item handler that casts the first element of the list it was given to KeyEventRow and
 * passes it to the frame's defineTestAction. ActionPopupMenu creates it only for a one-element
 * list.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

class DefineTestActionListener implements ActionListener {
	final List actions;
	final ActionPopupMenu menu;

	DefineTestActionListener(ActionPopupMenu menu, List actions) {
		super();
		this.menu = menu;
		this.actions = actions;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		menu.frame.defineTestAction((KeyEventRow) actions.get(0));
	}
}
