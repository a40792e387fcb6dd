/*
 * Prompts for a package name and creates its package path under the menu's node, then reloads the
 * tree and selects the deepest package; any failure is shown in an error dialog.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

class NewPackageAction implements ActionListener
{

	final NodeMouseMenu owner;


	NewPackageAction( NodeMouseMenu owner )
	{
		this.owner = owner;
	}


	public void actionPerformed( ActionEvent ae )
	{
		String name = JOptionPane.showInputDialog( this.owner.projectView, "Enter the new package name to create "
		   + ( this.owner.file.isRoot() ? "in the root"
		: ( "in the package\n  " + this.owner.file.getQualifiedName() ) ) );

		// Cancel or a blank entry ends the action with nothing created.
		if ( ( name == null ) || ( name.trim().length() == 0 ) )
		{
			return;
		}

		name = name.trim();

		try
		{
			if ( name.indexOf( ' ' ) >= 0 )
			{
				throw new RuntimeException( "package names cannot contain spaces !" );
			}

			SourceFile current = this.owner.file;

			// Each dotted part is created under the node returned for the previous part, so a.b
			// yields package b inside a.
			for ( String nameElement : name.split( "\\." ) )
			{
				nameElement = nameElement.trim();
				current = this.owner.projectView.getTreeModel().createPackagePath( current, nameElement );
			}

			this.owner.projectView.reloadTree();
			this.owner.projectView.selectSource( current, false );
		}
		catch ( Exception ex )
		{
			JOptionPane.showMessageDialog( this.owner.projectView, "" + ex.getMessage(),
													"Cannot create package", JOptionPane.ERROR_MESSAGE );
		}
	}
}
