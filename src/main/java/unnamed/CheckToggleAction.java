/*
 * Flips the enabled state of one tree node when the action fires. A rule node inverts its flag, a
 * rule set node is set to the opposite of `isEnabled()`, and any other node type is left unchanged
 * before the repaint.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CheckToggleAction implements ActionListener
{
    final Object node;
    final RuleSearchPanel panel;

    CheckToggleAction( RuleSearchPanel panel, final Object node )
    {
        this.panel = panel;
        this.node = node;
    }

    @Override
    public void actionPerformed( ActionEvent e )
    {
        if( node instanceof PmdRuleNode )
        {
            PmdRuleNode rule = (PmdRuleNode)node;
            rule.enabled = !rule.enabled;
        }
        else if( node instanceof RulesetNode )
        {
            RulesetNode group = (RulesetNode)node;
            if( !group.isEnabled() )
            {
                group.setEnabled( true );
            }
            else
            {
                group.setEnabled( false );
            }
        }
        // The check boxes are drawn from node state on each paint, so the repaint is what makes
        // the new value visible.
        panel.tree.repaint();
    }
}
