/*
 * Sets the plot's foreground to white and its background to black, then repaints so the change is
 * drawn right away.
 */
package unnamed;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class WhiteOnBlackListener implements ActionListener {
	final PlotPanel plot;
	WhiteOnBlackListener(PlotPanel plot){ this.plot = plot; }
	public void actionPerformed(ActionEvent e) {
		plot.setForeground(Color.WHITE);
		plot.setBackground(Color.BLACK);
		plot.repaint();
	}
}
