package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Popup menu action that flips the check state of one node.
 */
class CheckToggleAction implements ActionListener
{
    final Object node;
    final RulesSelectionPanel panel;

    CheckToggleAction( RulesSelectionPanel panel, final Object node )
    {
        this.panel = panel;
        this.node = node;
    }

    @Override
    public void actionPerformed( ActionEvent e )
    {
        if( node instanceof RuleNode )
        {
            RuleNode rule = (RuleNode)node;
            rule.enabled = !rule.enabled;
        }
        else if( node instanceof RuleGroupNode )
        {
            RuleGroupNode group = (RuleGroupNode)node;
            if( !group.isChecked() )
            {
                group.setChecked( true );
            }
            else
            {
                group.setChecked( false );
            }
        }
        // The state change fires no model event, so the tree is repainted here.
        panel.tree.repaint();
    }
}
