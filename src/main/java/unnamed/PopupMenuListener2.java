/*
 * Builds a new popup menu on every click through the plot's buildMenu and shows it just below the
 * plot's options button.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPopupMenu;

class PopupMenuListener2 implements ActionListener {
	final PlotPanel plot;
	PopupMenuListener2(PlotPanel plot){ this.plot = plot; }
	public void actionPerformed(ActionEvent e) {
		final JPopupMenu popupMenu = new JPopupMenu();
		this.plot.buildMenu(popupMenu);
		popupMenu.show(this.plot.optionsButton, 0, this.plot.optionsButton.getHeight());
	}
}
