/*
 * Button handler that requests keyboard focus for the label it was built with.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JLabel;

class FocusOnClickListener implements ActionListener {
	final JLabel label;
	final MainFrame frame;

	FocusOnClickListener(MainFrame frame, JLabel label) {
		super();
		this.frame = frame;
		this.label = label;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		label.requestFocus();
	}
}
