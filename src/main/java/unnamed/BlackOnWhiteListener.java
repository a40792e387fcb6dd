/*
 * Sets the plot's foreground to black and its background to white, then repaints so the change is
 * drawn right away.
 */
package unnamed;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class BlackOnWhiteListener implements ActionListener {
	final PlotPanel plot;
	BlackOnWhiteListener(PlotPanel plot){ this.plot = plot; }
	public void actionPerformed(ActionEvent e) {
		plot.setForeground(Color.BLACK);
		plot.setBackground(Color.WHITE);
		plot.repaint();
	}
}
