/*
 * Tree node for one PMD ruleset, or for the root that holds rulesets; children are kept sorted as
 * they are inserted, and the node reports and sets the enabled state of its rule children.
 */
package unnamed;

import javax.swing.tree.DefaultMutableTreeNode;

public final class RulesetNode extends DefaultMutableTreeNode {
	String fileName;
	String name;
	String description;
	private boolean enabled = false;

	public RulesetNode(String _fileName, String _name, String _description) {
		super(_name);
		fileName = _fileName;
		name = _name;
		description = _description;
	}

	public void insertRuleset(RulesetNode rule) {
		if (getChildCount() <= 0) {
			add(rule);
		} else {
			// The new node goes before the first child whose name sorts after it, ignoring case,
			// so equal names land after existing ones; children that are not rulesets are compared
			// by their toString.
			for (int i = 0; i < getChildCount(); i++) {
				String othername = ""+getChildAt(i);
				if (getChildAt(i) instanceof RulesetNode) {
					RulesetNode a = (RulesetNode)(getChildAt(i));
					othername = a.name;
				}
				if (othername.compareToIgnoreCase(""+rule.name)>0) {
					insert(rule, i);
					return;
				}
			}
			add(rule);
		}
	}

	public void insertRule(PmdRuleNode rule) {
		if (getChildCount() <= 0) {
			add(rule);
		} else {
			for (int i = 0; i < getChildCount(); i++) {
				String othername = ""+getChildAt(i);
				if (getChildAt(i) instanceof PmdRuleNode) {
					PmdRuleNode a = (PmdRuleNode)(getChildAt(i));
					othername = a.priority+" "+a.ruleName;
				}
				// The sort key is priority, a space and then the rule name, compared as text, so
				// "1 X" comes before "2 Y" and "10 X" also sorts before "2 Y".
				if (othername.compareToIgnoreCase(""+rule.priority+" "+rule.ruleName)>0) {
					insert(rule, i);
					return;
				}
			}
			add(rule);
		}
	}

	public void setEnabled(boolean _enabled) {
		enabled = _enabled;
		// Every child must be a PmdRuleNode; the ruleset's own flag is set here, but later changes
		// to single rules do not update it.
		for (int i=0; i<getChildCount(); i++) {
			PmdRuleNode pr =(PmdRuleNode) getChildAt(i);
			pr.enabled = _enabled;
		}
	}

	public PmdRuleNode findRule(String name) {
		for (int i=0; i<getChildCount(); i++) {
			PmdRuleNode pr =(PmdRuleNode) getChildAt(i);
			// Exact, case-sensitive match on the rule name; returns null when no rule has it.
			if (pr.ruleName.equals(name)) return pr;
		}
		return null;
	}

	/**
	 * Multi-line text of file name, name and description, which the rule filter searches.
	 */
	public final String toString() {
		StringBuilder builder = new StringBuilder();

		builder.append(""+fileName);
		builder.append("\nname= "+name);
		builder.append("\ndescr= "+description);
		return builder.toString();
	}

	public boolean isEnabled() {
		return enabled;
	}

	/**
	 * Returns {any rule enabled, any rule disabled}: all rules enabled gives {true,false}, and a
	 * ruleset without rules gives {false,false}.
	 */
	public boolean[] getSelectionState() {
		boolean hasEnabled = false;
		boolean hasDisabled = false;
		for (int i=0; i<getChildCount(); i++) {
			if (getChildAt(i) instanceof PmdRuleNode) {
				PmdRuleNode prn = (PmdRuleNode)(getChildAt(i));
				if (prn.enabled) hasEnabled = true;
				else hasDisabled = true;
			} else {
				RulesetNode pr = (RulesetNode)(getChildAt(i));
				// deeper hierarchy is ignored
			}
		}
		return new boolean[] {hasEnabled,hasDisabled};
	}

}
