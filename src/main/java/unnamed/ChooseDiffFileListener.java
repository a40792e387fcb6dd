/*
 * Menu action that asks for a file to compare with the clicked node's file. It remembers the
 * chosen path for that node in the project settings, then passes the choice to the menu's diff
 * view.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JFileChooser;

class ChooseDiffFileListener implements ActionListener
{
	final NodeMouseMenu owner;
	ChooseDiffFileListener(final NodeMouseMenu owner)
	{
		this.owner = owner;
	}
	public void actionPerformed( final ActionEvent evt )
	{
		final String absolutePath = owner.node.getFile().getAbsolutePath();
		// The settings key is per node file, built from the hash code of its absolute path, so
		// each file recalls its own last choice.
		final String fileId = "STP_DIFF_" + absolutePath.hashCode();
		// With no stored choice, the dialog starts at the node's own file.
		final String startPath = AppContext.getProject().getSettings().getProperty(fileId, absolutePath);
		JFileChooser chooser = new JFileChooser( startPath );
		if( new File(startPath).exists() )
			chooser.setSelectedFile( new File(startPath) );
		chooser.setFileSelectionMode( JFileChooser.FILES_ONLY );
		ChooserUtils.configure( chooser );
		chooser.setDialogTitle( "Choose a java file to compare or a backup zip" );
		int returnVal = chooser.showOpenDialog( null );
		if( returnVal != JFileChooser.APPROVE_OPTION )
			return;
		AppContext.getProject().getSettings().setProperty(fileId, "" + chooser.getSelectedFile());
		owner.showDiff( chooser.getSelectedFile() );
	}
}
