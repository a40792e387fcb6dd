/*
 * Builds the Java source text of a KeyStroke.getKeyStroke call and writes it into an output field
 * each time an action fires. The key row's name is placed after "KeyEvent." as the first argument.
 * Each ticked modifier box adds its mask constant to the second argument. The key-release box
 * supplies the boolean third argument.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;
import javax.swing.JTextField;

class KeyStrokeTextListener implements ActionListener {

	final KeyEventRow key;
	final JCheckBox shiftBox;
	final JCheckBox ctrlBox;
	final JCheckBox altBox;
	final JCheckBox altGraphBox;
	final JCheckBox metaBox;
	final JCheckBox onKeyReleaseBox;
	final JTextField output;
	final MainFrame frame;

	KeyStrokeTextListener(MainFrame frame, KeyEventRow key, JCheckBox shiftBox, JCheckBox ctrlBox, JCheckBox altBox,
			JCheckBox altGraphBox, JCheckBox metaBox, JCheckBox onKeyReleaseBox, JTextField output) {
		super();
		this.frame = frame;
		this.key = key;
		this.shiftBox = shiftBox;
		this.ctrlBox = ctrlBox;
		this.altBox = altBox;
		this.altGraphBox = altGraphBox;
		this.metaBox = metaBox;
		this.onKeyReleaseBox = onKeyReleaseBox;
		this.output = output;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		StringBuilder strokeText = new StringBuilder();
		strokeText.append("KeyStroke.getKeyStroke(KeyEvent." + key.name + ", ");

		StringBuilder modifiersText = new StringBuilder();
		if (shiftBox.isSelected()) {
			// A separator goes in only when a mask already precedes it, so the masks are joined by
			// " | " with none at the start.
			if (modifiersText.length() > 0) {
				modifiersText.append(" | ");
			}
			modifiersText.append("KeyEvent.SHIFT_MASK");
		}
		if (ctrlBox.isSelected()) {
			if (modifiersText.length() > 0) {
				modifiersText.append(" | ");
			}
			modifiersText.append("KeyEvent.CTRL_MASK");
		}
		if (altBox.isSelected()) {
			if (modifiersText.length() > 0) {
				modifiersText.append(" | ");
			}
			modifiersText.append("KeyEvent.ALT_MASK");
		}
		if (altGraphBox.isSelected()) {
			if (modifiersText.length() > 0) {
				modifiersText.append(" | ");
			}
			modifiersText.append("KeyEvent.ALT_GRAPH_MASK");
		}
		if (metaBox.isSelected()) {
			if (modifiersText.length() > 0) {
				modifiersText.append(" | ");
			}
			modifiersText.append("KeyEvent.META_MASK");
		}
		// With no box ticked, the modifiers argument falls back to 0. For example, a key named
		// VK_A with nothing ticked yields KeyStroke.getKeyStroke(KeyEvent.VK_A, 0, false);
		if (modifiersText.length() == 0) {
			modifiersText.append("0");
		}
		strokeText.append("" + modifiersText);

		strokeText.append(", " + onKeyReleaseBox.isSelected());

		strokeText.append(");");
		output.setText("" + strokeText);
	}
}
