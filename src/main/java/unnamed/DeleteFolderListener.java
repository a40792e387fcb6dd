/*
 * Menu action that deletes the clicked folder node through the tree model and reloads the tree,
 * showing any failure as an error dialog.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

class DeleteFolderListener implements ActionListener
{
	final NodeMouseMenu owner;
	DeleteFolderListener(final NodeMouseMenu owner)
	{
		this.owner = owner;
	}
	public void actionPerformed( final ActionEvent evt )
	{
		// Only a non-empty folder asks for confirmation, and an empty one is deleted at once;
		// Cancel or closing the dialog aborts just like No.
		if( owner.node.getFile().listFiles().length > 0 )
		{
			final int option = JOptionPane.showConfirmDialog( owner.panel, "Are you sure you want to delete the folder\n  " + owner.node.getPackageName() + " ?",
															  "Deletion Confirmation", JOptionPane.YES_NO_CANCEL_OPTION );
															  
			if( option != JOptionPane.YES_OPTION )
				return;
		}
		try
		{
			owner.panel.getTreeModel().deleteNode(owner.node);
			owner.panel.reloadTree();
		}
		catch( final Exception e )
		{
			JOptionPane.showMessageDialog( owner.panel, "" + e.getMessage(), "Error", JOptionPane.ERROR_MESSAGE );
		}
	}
}
