/*
 * Renders project tree rows: SourceFile nodes get colours from their run, main-class and highlight
 * state, plus a StatusIcon carrying compile state, edit mark and colour rating, while other values
 * get the default rendering. The two StatusIcon instances are shared and reconfigured on every
 * call, so each property has to be set every time or the previous row's state carries over.
 * applyNodeStyle gives similar styling to an icon supplied by the caller.
 */
package unnamed;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTree;
import javax.swing.UIManager;
import javax.swing.tree.DefaultTreeCellRenderer;

public final class ProjectTreeCellRenderer extends DefaultTreeCellRenderer
{

	/**
	 * Icon for non-directory rows, sized two above the tree font size.
	 */
	private final StatusIcon normalLabelStyle = new StatusIcon ( false,
		UIManager.getFont ( "Tree.font" ).getSize() + 2 );

    /**
     * Icon for directory rows.
     */
    private final StatusIcon selectedLabelStyle = new StatusIcon ( true,
		UIManager.getFont ( "Tree.font").getSize() + 2 );


	public void refresh()
	{
	}


	public Component getTreeCellRendererComponent
		( JTree pTree,Object pValue,boolean pSelected,boolean pExpanded,boolean pLeaf,int pRow, boolean pHasFocus )
	{
		if ( pValue instanceof SourceFile )
		{
			SourceFile file = (SourceFile)pValue;
			JLabel label = ( JLabel )super.getTreeCellRendererComponent
				( pTree, pValue, pSelected, pExpanded,!file.isDirectory, pRow, pHasFocus );

			if ( file.isRecentlyRun() || file.isMainClass )
			{
				label.setForeground ( Palette.unregisteredColor );
			}
			else
			{
                label.setForeground ( UIManager.getColor ( "Tree.foreground" ) );
			}


            // Under Nimbus a selected row gets white text, overriding the colours set above.
            if ( pSelected && SwingUtils.isNimbusActive() )
            {
                 label.setForeground ( Color.white );
            }

            Color back=null;

            if ( file.isMainClass )
            {
                back = new Color(0,0,255,30);
            }

            // A highlighted name overrides the main-class blue because it is assigned second.
            if ( AppContext.isColorizing()
                 && AppContext.getInstance().getSourcesPanel().highlightedNames.contains(file.getQualifiedName()) )
            {
                back = new Color(0,255,120,40);
            }

            // The label is reused for every row, so opacity is switched off when no background
            // applies; otherwise the previous row's background would still show.
            if ( back != null )
            {
                label.setOpaque(true);
                label.setBackground(back);
            }
            else
            {
               label.setOpaque(false);
            }

            this.normalLabelStyle.setState ( file.getCompileState() );
            this.selectedLabelStyle.setState ( file.getCompileState() );


            // Cleared before the edited check so an E does not carry over from an earlier row.
            this.normalLabelStyle.setText("");

            this.selectedLabelStyle.setText("");


            if (file.isEdited())
            {
                 this.normalLabelStyle.setText("E");
                 this.selectedLabelStyle.setText("E");           
            }

			this.selectedLabelStyle.marked = file.isCompiled();
			this.normalLabelStyle.marked = file.isCompiled();            

            normalLabelStyle.setSelected( file.dependencies.isForced() );
            normalLabelStyle.blueMode=file.isMainClass;

            Color rated = null;

            // The colour stays null when colorizing is off or the score is negative, and that null
            // clears a background left from an earlier row.
            if ( AppContext.isColorizing() )
             if ( SourceColorizer.instance().isActive() )
            {

                 ColorRating rating = SourceColorizer.instance().evaluate( file );

                if ( rating.getScore() >= 0 )
                {
                    rated = rating.getColor();
                }
            }

            this.normalLabelStyle.setBackground ( rated );
            this.selectedLabelStyle.setBackground ( rated );


			if ( !file.isDirectory )
			{
                normalLabelStyle.highlighted = MessageStore.getInstance().hasMessages(file.getQualifiedName());

				label.setText ( file.getDisplayName() );
                normalLabelStyle.setColor ( file.editColor );
                label.setIcon( normalLabelStyle );

                return label;
			}
			else
			{
				label.setText ( file.getDisplayName() );
                this.selectedLabelStyle.setColor ( file.editColor );
                label.setIcon( selectedLabelStyle );

                return label;
			}
		}
		else
		{
                return ( JLabel )super.getTreeCellRendererComponent
                ( pTree, pValue, pSelected, pExpanded, pLeaf, pRow, pHasFocus );
		}
	}

	/**
	 * Styles a caller's icon like a tree row; a null file leaves the icon unchanged. Unlike the
	 * renderer, marked is also set when the compile state is CoverageState.Yes.
	 */
	public static void applyNodeStyle( StatusIcon icon, SourceFile file )
	{
		if ( file == null )
		{
			return;
		}

		icon.setText("");

		if (file.isEdited())
        {
             icon.setText("E");
        }

		icon.marked = file.isCompiled();

		if ( !icon.marked )
		{
			if ( file.getCompileState() == CoverageState.Yes )
			{
				icon.marked=true;
			}
		}

        icon.setState(file.getCompileState());
        icon.setColor ( file.editColor );


        icon.selected=file.dependencies.isForced();
        icon.blueMode=file.isMainClass;


        Color color=null;


		if ( AppContext.isColorizing() )
    	 if ( SourceColorizer.instance().isActive() )
	    {
			ColorRating rating = SourceColorizer.instance().evaluate ( file );

			if ( rating.getScore() >= 0 )
			{
				color = rating.getColor();
			}
		}

        icon.setBackground(color);
	}
}
