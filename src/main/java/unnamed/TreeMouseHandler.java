package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.UIManager;
import javax.swing.tree.TreePath;

/**
 * Checks the tree's check boxes on mouse press and opens the popup menu on the platform's popup
 * trigger.
 */
class TreeMouseHandler extends MouseAdapter
{
    final RuleSearchPanel panel;

    TreeMouseHandler( RuleSearchPanel panel )
    {
        this.panel = panel;
    }

    @Override
    public void mouseReleased( MouseEvent e )
    {
        // The popup trigger can arrive on press or on release depending on the platform, so both
        // handlers test for it.
        if( e.isPopupTrigger() )
        {
            panel.showContextMenu( e );
        }
    }

    @Override
    public void mousePressed( MouseEvent e )
    {
        if( e.isPopupTrigger() )
        {
            panel.showContextMenu( e );
        }
        else
        {
            // toggle tree check box if user clicked on the checkboxes
            // on the left.
            int rowIndex = panel.tree.getRowForLocation( e.getX(), e.getY() );
            final TreePath path = panel.tree.getPathForLocation( e.getX(), e.getY() );
            if( rowIndex != -1 && path != null )
            {
                // The check box is drawn at the left edge of the row's cell.
                int row0chkBoxX = panel.tree.getPathBounds( path ).x;
                // The box is taken as 20 pixels wide. Double clicks are left alone so they do not
                // toggle the box.
                boolean clickedCheckBox = (e.getX() < row0chkBoxX + 20) && (e.getX() >= row0chkBoxX) && e.getClickCount() == 1;
                if( clickedCheckBox )
                {
                    // Any node that is not a RuleNode is cast to RuleGroupNode; the tree must hold
                    // only these two types.
                    if( path.getLastPathComponent() instanceof PmdRuleNode )
                    {
                        PmdRuleNode rule = (PmdRuleNode)path.getLastPathComponent();
                        rule.enabled = !rule.enabled;
                    }
                    else
                    {
                        RulesetNode group = (RulesetNode)path.getLastPathComponent();
                        if( group.isEnabled() )
                        {
                            group.setEnabled( false );
                        }
                        else
                        {
                            group.setEnabled( true );
                        }
                    }
                    // Flipping the flags fires no model event, so the tree has to be repainted by
                    // hand.
                    panel.tree.repaint();
                }
            }
        }
    }
}
