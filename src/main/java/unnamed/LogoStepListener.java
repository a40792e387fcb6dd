package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** advances the logo sweep on each timer tick */
class LogoStepListener implements ActionListener {
	final LogoPanel panel;

	LogoStepListener(LogoPanel panel) {
		this.panel = panel;
	}

	public void actionPerformed(ActionEvent e) {
		panel.step();
	}
}
