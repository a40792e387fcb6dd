/*
 * Shows help for the selected rule tree node in the panel's help area. A rule gives its
 * description plus a priority line, a rule set gives its `toString` text, and no selection clears
 * the area.
 */
package unnamed;

import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.TreePath;

class TreeSelectionHandler implements TreeSelectionListener
{
    final RuleSearchPanel panel;

    TreeSelectionHandler( RuleSearchPanel panel )
    {
        this.panel = panel;
    }

    @Override
    public void valueChanged( final TreeSelectionEvent e )
    {
        TreePath selPath = panel.tree.getSelectionPath();
        if( selPath == null )
        {
            panel.helpArea.setText( "" );
            return;
        }
        else
        {
            if( selPath.getLastPathComponent() instanceof PmdRuleNode )
            {
                PmdRuleNode rule = (PmdRuleNode)selPath.getLastPathComponent();
                panel.helpArea.setText( rule.description );
                panel.helpArea.append( "\npriority=" + rule.priority );
            }
            else
            {
                // Any node that is not a rule is cast to `RulesetNode`, so the tree may hold only
                // these two node types.
                RulesetNode group = (RulesetNode)selPath.getLastPathComponent();
                panel.helpArea.setText( "" + group );
            }
        }
        // Moves the caret to the start so the help text is shown from its top.
        panel.helpArea.setCaretPosition( 0 );
    }
}
