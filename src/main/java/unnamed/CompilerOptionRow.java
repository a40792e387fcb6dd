/*
 * Holds one compiler option row: its name, two combo boxes, a text field and an active flag, each
 * set once by the constructor; the reset actions read name and valueCombo.
 */
package unnamed;

import javax.swing.JComboBox;
import javax.swing.JTextField;

class CompilerOptionRow {
	final String name;
	final JComboBox valueCombo;
	final JComboBox otherCombo;
	final JTextField textField;
	final boolean active;
	CompilerOptionRow(final String name, final JComboBox valueCombo, final JComboBox otherCombo, final JTextField textField, final boolean active) { this.active = active; this.name = name; this.valueCombo = valueCombo; this.otherCombo = otherCombo; this.textField = textField; }
}
