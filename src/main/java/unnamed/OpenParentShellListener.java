/*
 * Opens a shell in the folder that contains the clicked node's file. Any exception becomes a
 * warning dialog with its message, and its stack trace is printed.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

class OpenParentShellListener implements ActionListener
{
	final NodeMouseMenu owner;
	OpenParentShellListener(final NodeMouseMenu owner)
	{
		this.owner = owner;
	}
	public void actionPerformed( final ActionEvent evt )
	{
		try
		{
			DesktopUtils.openShell( owner.node.getFile().getParentFile() );
		}
		catch( final Exception e )
		{
			JOptionPane.showMessageDialog( null, "Err: " + e.getMessage(), "Can't open shell", JOptionPane.WARNING_MESSAGE );
			e.printStackTrace();
		}
	}
}
