/*
 * Shows in a dialog the PMD ruleset XML that the current rules text produces: the text is
 * converted by toStoredRules and then passed to PMDLauncher.buildRuleset.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComponent;
import javax.swing.JScrollPane;

import tide.exttools.PMD.PMDLauncher;

class ShowRulesetXmlAction implements ActionListener {
	final PmdSettingsDialog owner;

	ShowRulesetXmlAction(PmdSettingsDialog _owner) {
		owner = _owner;
	}

	public void actionPerformed(ActionEvent e) {
		SwingUtils.createDialog(owner, "PMD XML Ruleset", new JScrollPane(
				SwingUtils.createMessageText(PMDLauncher.buildRuleset(PmdSettingsDialog.toStoredRules(owner.rulesArea.getText())), new JComponent[0])));
	}
}
