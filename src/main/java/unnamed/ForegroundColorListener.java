/*
 * Menu action that asks ColorPicker for a new plot foreground, starting from the current one. It
 * repaints only if a color is returned rather than null.
 */
package unnamed;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ForegroundColorListener implements ActionListener {
	final PlotPanel plot;
	ForegroundColorListener(PlotPanel plot){ this.plot = plot; }
	public void actionPerformed(ActionEvent e) {
		Color color = ColorPicker.choose(plot.getForeground(), null, "Foreground Color");
		if(color!=null){
			plot.setForeground(color);
			plot.repaint();
		}
	}
}
