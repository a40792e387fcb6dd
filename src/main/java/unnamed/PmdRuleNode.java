/*
 * Tree node for one PMD rule, holding its name, message, description, priority and optional
 * reference, plus the enabled flag that rule selection reads and writes.
 */
package unnamed;

import javax.swing.tree.DefaultMutableTreeNode;

public final class PmdRuleNode extends DefaultMutableTreeNode {
	String ruleName;
	String ruleMessage;
	String description;
	String priority;
	String reference = null;
	
	boolean enabled = false;

	public PmdRuleNode() {
		super(null);
	}
	
	public void setRuleName(String ruleName) {
		this.ruleName = ruleName;
		// The rule name also becomes the node's user object.
		setUserObject(this.ruleName);
	}
	
	public void setDescription(String description) {
		this.description = description;
	}
	
	public void setRuleMessage(String ruleMessage) {
		this.ruleMessage = ruleMessage;
	}
	
	public void setPriority(String priority) {
		this.priority = priority;
	}
	
	public void setReference(String reference) {
		this.reference = reference;
	}
	
	/**
	 * A reference, when set, replaces the name in the label; otherwise rule R with priority 3
	 * shows as R (3).
	 */
	public final String toString() {
		if (reference != null) {
			return "REF " + reference;
		} else {
			return "" + ruleName + " (" + priority + ")";
		}
	}

	/**
	 * The tree filter matches against this string, so message, description and priority can be
	 * searched as well as the name.
	 */
	public final String toDetailString() {
		StringBuilder buffer = new StringBuilder();

		buffer.append("\nRule "+ruleName+", m="+ruleMessage+", d="+description+", p="+priority);
		return buffer.toString();
	}
}
