/*
 * Draws every node of the rule tree with this one reused check box. The colours are reset on each
 * call so one row's look does not carry over to the next. Rule set nodes take their box state from
 * a two-element selection array and rules from their own flag. Either kind turns magenta when its
 * text contains the panel's filter text.
 */
package unnamed;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JCheckBox;
import javax.swing.JTree;
import javax.swing.UIManager;
import javax.swing.tree.TreeCellRenderer;

public class CheckboxTreeCellRenderer extends JCheckBox implements TreeCellRenderer
{
    final RuleSearchPanel panel;


    public CheckboxTreeCellRenderer( RuleSearchPanel panel )
    {
        this.panel = panel;
        setFont( UIManager.getFont( "Tree.font" ) );
    }

    @Override
    public Component getTreeCellRendererComponent(
            final JTree tree, Object value, boolean sel, boolean expanded,
            boolean leaf, int row, boolean hasFocus )
    {
        setForeground( UIManager.getColor( "Tree.foreground" ) );

        if( sel )
        {
            setBackground( UIManager.getColor( "Tree.selectionBackground" ) );
        }
        else
        {
            setBackground( UIManager.getColor( "Tree.background" ) );
        }

        if( value instanceof RulesetNode )
        {
            RulesetNode group = (RulesetNode)value;
            boolean checked[] = group.getSelectionState();
            // Only [0] set shows a checked box and only [1] set shows an unchecked one. Both set
            // or neither set fall to the light grey checked box in the last branch.
            if( checked[0] && !checked[1] )
            {
                setSelected( true );
            }
            else if( !checked[0] && checked[1] )
            {
                setSelected( false );
            }
            else
            {
                setForeground( Color.lightGray );
                setSelected( true );
            }
            setText( group.name + ":    " + group.description );

            // The node text is lower-cased before the test, so only a lower-case filter text can
            // match. When it does, magenta replaces the light grey set above.
            if( !panel.filterText.isEmpty() && group.toString().toLowerCase().contains( panel.filterText ) )
                setForeground( Color.MAGENTA );
        }
        else if( value instanceof PmdRuleNode )
        {
            PmdRuleNode rule = (PmdRuleNode)value;
            setSelected( rule.enabled );
            if( rule.reference != null )
            {
                setText( "REF: " + rule.reference );
            }
            else
            {
                setText( rule.ruleName + "  (" + rule.priority + ")" );
            }

            if( !panel.filterText.isEmpty() && rule.toDetailString().toLowerCase().contains( panel.filterText ) )
                setForeground( Color.MAGENTA );
        }
        return this;
    }
}
