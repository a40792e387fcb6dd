/*
 * Forwards a button click to the dialog's showAvailableOptions, which shows the checker's help
 * output.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OptionsListener implements ActionListener{
	final JLintDialog d;
	
	OptionsListener(JLintDialog d) {
		this.d=d;
	}
	
	@Override
	public void actionPerformed(ActionEvent e) {
		d.showAvailableOptions();
	}
}
