/*
 * Menu action that asks ColorPicker for a new plot background, starting from the current one. It
 * repaints only when a color is returned rather than null.
 */
package unnamed;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class BackgroundColorListener implements ActionListener {
	final PlotPanel plot;
	BackgroundColorListener(PlotPanel plot){ this.plot = plot; }
	public void actionPerformed(ActionEvent e) {
		Color color = ColorPicker.choose(plot.getBackground(), null, "Background Color");
		if(color!=null){
			plot.setBackground(color);
			plot.repaint();
		}
	}
}
