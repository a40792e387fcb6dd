/*
 * Button handler that moves keyboard focus to the given label and then empties the frame's log
 * area.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JLabel;

class ClearAndFocusListener implements ActionListener {
	final JLabel label;
	final MainFrame frame;

	ClearAndFocusListener(MainFrame frame, JLabel label) {
		this.frame = frame;
		this.label = label;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		label.requestFocus();
		frame.logArea.setText("");
	}
}
