package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javax.swing.JTextField;
import javax.swing.tree.TreePath;

import org.junit.jupiter.api.Test;

class RuleSearchPanelTest {

  static RulesetNode ruleset(String file, String... rules) {
    RulesetNode rs = new RulesetNode(file, file, "");
    for (String r : rules) {
      PmdRuleNode n = new PmdRuleNode();
      n.setRuleName(r);
      n.setPriority("3");
      rs.insertRule(n);
    }
    return rs;
  }

  @Test
  void selectsAndReportsRulesInTheStoredForm() {
    RulesetNode root = new RulesetNode("pmd.jar", "PMD rulesets", "");
    root.insertRuleset(ruleset("rulesets/braces.xml", "IfElseStmtsMustUseBraces", "WhileLoopsMustUseBraces"));
    root.insertRuleset(ruleset("rulesets/imports.xml", "DuplicateImports"));
    RuleSearchPanel panel = new RuleSearchPanel();
    panel.setRootRuleset(root);
    // the settings dialog shows "braces#Rule" and "imports*", and stores the xml paths
    String stored = PmdSettingsDialog.toStoredRules("braces#IfElseStmtsMustUseBraces, imports*");
    assertEquals("rulesets/braces.xml/IfElseStmtsMustUseBraces,rulesets/imports.xml", stored);
    assertEquals("braces#IfElseStmtsMustUseBraces,imports*", PmdSettingsDialog.toDisplayRules(stored));
    panel.selectRules(stored);
    assertEquals(stored, panel.getSelectedRules());
    panel.setAllEnabled(true);
    assertEquals("rulesets/braces.xml,rulesets/imports.xml", panel.getSelectedRules());
    panel.setAllEnabled(false);
    assertEquals("", panel.getSelectedRules());
    assertEquals("", PmdSettingsDialog.toStoredRules(","));
  }

  @Test
  void theFilterShowsEveryMatchingRule() throws Exception {
    RulesetNode root = new RulesetNode("pmd.jar", "PMD rulesets", "");
    RulesetNode errorProne = ruleset("category/java/errorprone.xml", "AssignmentInOperand", "EmptyCatchBlock");
    RulesetNode empty = ruleset("rulesets/java/empty.xml", "EmptyCatchBlock", "EmptyIfStmt");
    root.insertRuleset(errorProne);
    root.insertRuleset(empty);
    RuleSearchPanel panel = new RuleSearchPanel();
    panel.setRootRuleset(root);
    ModalDialogs.onEdt(() -> { ModalDialogs.find(panel, JTextField.class).setText("EmptyCatch"); panel.applyFilter(); });
    for (RulesetNode rs : new RulesetNode[] {errorProne, empty})
      assertTrue(panel.tree.isVisible(new TreePath(rs.findRule("EmptyCatchBlock").getPath())), rs.fileName);
  }

  @Test
  void aClickOnTheBoxOfARowTogglesItsRuleset() throws Exception {
    RulesetNode root = new RulesetNode("pmd.jar", "PMD rulesets", "");
    root.insertRuleset(ruleset("rulesets/imports.xml", "DuplicateImports"));
    RuleSearchPanel panel = new RuleSearchPanel();
    panel.setRootRuleset(root);
    panel.tree.setShowsRootHandles(true);
    panel.tree.setSize(400, 200);
    ModalDialogs.onEdt(() -> {
      java.awt.Rectangle r = panel.tree.getRowBounds(0);
      for (java.awt.event.MouseListener l : panel.tree.getMouseListeners())
        l.mousePressed(new java.awt.event.MouseEvent(panel.tree, java.awt.event.MouseEvent.MOUSE_PRESSED, 0, 0, r.x + 5, r.y + r.height / 2, 1, false));
    });
    assertEquals("rulesets/imports.xml", panel.getSelectedRules());
  }
}
