package unnamed;

import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.TreePath;

/**
 * Shows the details of the selected rule or group in the detail area.
 */
class TreeSelectionHandler implements TreeSelectionListener
{
    final RulesSelectionPanel panel;

    TreeSelectionHandler( RulesSelectionPanel panel )
    {
        this.panel = panel;
    }

    @Override
    public void valueChanged( final TreeSelectionEvent e )
    {
        TreePath selPath = panel.tree.getSelectionPath();
        if( selPath == null )
        {
            // When nothing is selected, the detail area is cleared.
            panel.detailArea.setText( "" );
            return;
        }
        else
        {
            if( selPath.getLastPathComponent() instanceof RuleNode )
            {
                RuleNode rule = (RuleNode)selPath.getLastPathComponent();
                panel.detailArea.setText( rule.description );
                panel.detailArea.append( "\npriority=" + rule.priority );
            }
            else
            {
                // Any node that is not a RuleNode is cast to RuleGroupNode.
                RuleGroupNode group = (RuleGroupNode)selPath.getLastPathComponent();
                panel.detailArea.setText( "" + group );
            }
        }
        // Scrolls the text back to the top; otherwise the view stays at the end of the appended
        // text.
        panel.detailArea.setCaretPosition( 0 );
    }
}
