/*
 * Picks a random background from NamedColors and uses its shade at 95 as the foreground, then
 * repaints.
 */
package unnamed;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ThemeColorListener implements ActionListener {
	final PlotPanel plot;
	ThemeColorListener(PlotPanel plot){ this.plot = plot; }
	public void actionPerformed(ActionEvent e) {
		Color color = NamedColors.randomColor();
		plot.setBackground(color);
		plot.setForeground(NamedColors.shade(color, 95f));
		plot.repaint();
	}
}
