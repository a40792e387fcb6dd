/*
 * Replaces the settings dialog's rules text with a fixed list of three rulesets once the user
 * confirms.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

class ResetRulesetsAction implements ActionListener {
	final PmdSettingsDialog owner;

	ResetRulesetsAction(PmdSettingsDialog _owner) {
		owner = _owner;
	}

	public void actionPerformed(ActionEvent e) {
		// Only Yes changes the text; No, Cancel or closing the prompt leave it as it was.
		if (JOptionPane.showConfirmDialog(owner, "Are you sure? your actual settings will be lost.", "Confirmation",
				JOptionPane.YES_NO_CANCEL_OPTION) == JOptionPane.YES_OPTION) {
			owner.rulesArea.setText("java-unusedcode,java-basic,java-imports");
		}
	}
}
