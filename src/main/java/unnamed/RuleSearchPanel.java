/*
 * Swing panel that shows PMD rulesets and their rules as a checkbox tree, with a text filter above
 * and a help area below. The tree root is a RulesetNode whose children are rulesets holding
 * PmdRuleNode children. selectRules sets the enabled flags from a comma separated rule list, and
 * getSelectedRules turns them back into one. Typing in the filter field goes through
 * DelayedUpdater and FilterActionListener into applyFilter, which stores the lowercase filter text
 * and expands every match. Mouse, selection and popup actions are handled by separate listener
 * classes that call back into this panel.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.EventQueue;
import java.awt.FlowLayout;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

public final class RuleSearchPanel extends JPanel {
	/**
	 * Starts with a placeholder root; until setRootRuleset installs a RulesetNode, lookups find
	 * nothing and getSelectedRules returns null.
	 */
	private final DefaultTreeModel treeModel = new DefaultTreeModel(new DefaultMutableTreeNode("?"));
	final JTree tree = new JTree(treeModel);
	final JTextArea helpArea = new JTextArea("double click to expand, single click on the boxes to select/deselect, right click for options");
	private final JTextField filterField = new JTextField(6);
	private final DelayedUpdater filterDebouncer;
	/**
	 * Trimmed, lowercase filter text stored by applyFilter; the match test reads this field.
	 */
	String filterText = "";

	public RuleSearchPanel() {
		super(new BorderLayout());

		JSplitPane splitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT,
				SwingUtils.styleScrollPane(new JScrollPane(tree)),
				SwingUtils.styleScrollPane(new JScrollPane(helpArea)));
		splitPane.setOneTouchExpandable(true);
		EventQueue.invokeLater(new DividerLocationTask(this, splitPane));
		add(splitPane, BorderLayout.CENTER);

		JPanel filterPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 3, 2));
		add(filterPanel, BorderLayout.NORTH);
		filterPanel.add(new JLabel(Icons.leftHalfCircleIcon));
		filterPanel.add(filterField);
		FilterActionListener listenerAction = new FilterActionListener(this);
		// Document changes pass through a 300 ms DelayedUpdater before applyFilter runs.
		filterDebouncer = new DelayedUpdater(300L, true, listenerAction);
		filterField.getDocument().addDocumentListener(filterDebouncer);
		
		tree.setCellRenderer(new CheckboxTreeCellRenderer(this));
		tree.setRootVisible(false);
		tree.putClientProperty("JTree.lineStyle", "Horizontal");
		
		TreeMouseHandler mouseHandler = new TreeMouseHandler(this);
		tree.addMouseListener(mouseHandler);
		tree.addTreeSelectionListener(new TreeSelectionHandler(this));
	}
	void applyFilter() {
		filterText = filterField.getText().trim().toLowerCase();
		// An empty filter expands nothing but still repaints.
		if (!filterText.isEmpty()) {
			List<DefaultMutableTreeNode> hits = findMatches(filterText);
			if (!hits.isEmpty()) {
				// The first hit is expanded and scrolled to, then every hit is made visible and
				// expanded.
				DefaultMutableTreeNode first = hits.get(0);
				tree.expandPath(new TreePath(first.getPath()));
				tree.scrollPathToVisible(new TreePath(first.getPath()));
				for (DefaultMutableTreeNode hit : hits) {
					tree.makeVisible(new TreePath(hit.getPath()));
					tree.expandPath(new TreePath(hit.getPath()));
				}
			}
		}
		repaint();
	}

	private List<DefaultMutableTreeNode> findMatches(String filter) {
		List<DefaultMutableTreeNode> hits = new ArrayList<>();
		// Matches are searched only under a real ruleset root; the tooltip count includes matching
		// rulesets as well as rules.
		if (treeModel.getRoot() instanceof RulesetNode) {
			collectMatches(hits, filter, (RulesetNode) treeModel.getRoot());
		}
		filterField.setToolTipText(""+hits.size()+" rules hit");
		return hits;
	}

	private void collectMatches(List<DefaultMutableTreeNode> hits, String filter, DefaultMutableTreeNode node) {
		// Depth first: a ruleset's matching rules are added before the ruleset itself, the root
		// ruleset is tested too, and matching uses the filterText field.
		if (node instanceof PmdRuleNode) {
			PmdRuleNode prn = (PmdRuleNode) node;
			if (prn.toDetailString().toLowerCase().contains(filterText)) {
				hits.add(prn);
			}
		} else {
			for (int i=0; i<node.getChildCount(); i++) {
				collectMatches(hits, filter, (DefaultMutableTreeNode)(node.getChildAt(i)));
			}
			RulesetNode ruleset = (RulesetNode) node;
			if (ruleset.toString().toLowerCase().contains(filterText)) {
				hits.add(ruleset);
			}
		}
	}

	void showContextMenu(MouseEvent mev) {
		JPopupMenu context = new JPopupMenu();
		TreePath path = tree.getSelectionPath();
		// The Toggle entry appears only when a tree node is selected; Select all and Deselect all
		// are always offered.
		if (path != null) {
			Object userObject = path.getLastPathComponent();
			if (userObject != null) {
				JMenuItem menuItem = new JMenuItem("Toggle");
				context.add(menuItem);
				context.addSeparator();
				menuItem.addActionListener(new CheckToggleAction(this, userObject));
			}
		}
		JMenuItem mi1 = new JMenuItem("Select all", Icons.asteriskIcon);
		context.add(mi1);
		mi1.addActionListener(new SelectAllAction3(this));
		JMenuItem mi2 = new JMenuItem("Deselect all", Icons.colorCrossIcon);
		context.add(mi2);
		mi2.addActionListener(new DeselectAllAction2(this));
		context.show(tree, mev.getX(), mev.getY());
	}


	//========================================
	// data binding
	//========================================

	public void setRootRuleset(RulesetNode ruleset) {
		treeModel.setRoot(ruleset);
	}

	public void selectRules(String rules) {
		// Selection starts with everything disabled, so any rule that is not listed ends up off.
		setAllEnabled(false);
		String[] ruleSpecs = rules.split(",");
		for (String rulespec : ruleSpecs) {
			String rule = PmdSettingsDialog.toXmlRulePath(rulespec);
			int idx = rule.indexOf(".xml/");
			// After conversion, a spec like rulesets/a.xml/R has ".xml/" at index 10, giving
			// ruleset rulesets/a.xml and rule R; a spec without it enables a whole ruleset.
			if (idx > 0) {
				String rsName = rule.substring(0, idx + 4);
				String ruleName = rule.substring(idx + 5);
				RulesetNode rs = findRuleset(rsName);
				// Unknown rulesets or rules are only reported on standard output and then skipped.
				if (rs != null) {
					PmdRuleNode r = rs.findRule(ruleName);
					if (r != null) {
						r.enabled = true;
					} else {
						System.out.println("rule not found: " + ruleName + " in " + rsName);
					}
				} else {
					System.out.println("Ruleset not found: " + rsName + " for " + rule);
				}
			} else {
				RulesetNode rs = findRuleset(rule);
				if (rs != null) {
					rs.setEnabled(true);
				} else {
					System.out.println("Ruleset not found: " + rule);
				}
			}
		}
		tree.repaint();
	}

	public void setAllEnabled(boolean enabled) {
		// Only the root's direct ruleset children are changed, and each one passes the flag on to
		// its rules.
		if (!(treeModel.getRoot() instanceof RulesetNode)) return;
		RulesetNode root =(RulesetNode) treeModel.getRoot();
		for (int i=0; i<root.getChildCount(); i++) {
			RulesetNode prn = (RulesetNode) root.getChildAt(i);
			prn.setEnabled(enabled);
		}
		tree.repaint();
	}

	// short names are expanded to rulesets/<name>.xml before the lookup
	private RulesetNode findRuleset(String rsName) {
		// The suffix check ignores case, and the lookup compares fileName without case among the
		// root's direct children only.
		if (!rsName.toLowerCase().endsWith(".xml")) rsName = "rulesets/"+rsName+".xml";
		if (!(treeModel.getRoot() instanceof RulesetNode)) return null;
		RulesetNode root =(RulesetNode) treeModel.getRoot();
		for (int i=0; i<root.getChildCount(); i++) {
			RulesetNode prn = (RulesetNode) root.getChildAt(i);
			if (prn.fileName.equalsIgnoreCase(rsName)) {
				return prn;
			}
		}
		return null;
	}

	public String getSelectedRules() {
		// Returns null without a ruleset root and an empty string when nothing is enabled.
		if (!(treeModel.getRoot() instanceof RulesetNode)) return null;
		StringBuilder buffer = new StringBuilder();		
		RulesetNode root =(RulesetNode) treeModel.getRoot();
		for (int i=0; i<root.getChildCount(); i++) {
			RulesetNode prn = (RulesetNode) root.getChildAt(i);
			boolean [] states = prn.getSelectionState();
			// A fully enabled ruleset is written as its file name alone; otherwise each enabled
			// rule is listed by its reference or as file/rule.
			if (states[0] && !states[1]) {
				buffer.append(prn.fileName+",");
			} else {
				for (int j=0; j<prn.getChildCount(); j++) {
					PmdRuleNode pr = (PmdRuleNode) prn.getChildAt(j);
					if (pr.enabled) {
						if (pr.reference!=null && pr.reference.length()>0) {
							buffer.append(pr.reference+",");
						} else {
							buffer.append(prn.fileName+"/"+pr.ruleName+",");
						}
					}
				}
			}
		}
		// For a.xml fully enabled and only rule R enabled in b.xml the result is a.xml,b.xml/R; a
		// ruleset with no rules adds nothing, and the trailing comma is cut off.
		if (buffer.length()<2) return "";
		buffer.setLength(buffer.length()-1);
		return buffer.toString();
	}
}
