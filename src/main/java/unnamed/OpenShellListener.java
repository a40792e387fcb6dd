/*
 * Opens a shell in the clicked node's own folder. Failures show a warning dialog with the
 * exception message and print the stack trace.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

class OpenShellListener implements ActionListener
{
	final NodeMouseMenu owner;
	OpenShellListener(final NodeMouseMenu owner)
	{
		this.owner = owner;
	}
	public void actionPerformed( final ActionEvent evt )
	{
		try
		{
			DesktopUtils.openShell( owner.node.getFile() );
		}
		catch( final Exception e )
		{
			JOptionPane.showMessageDialog( null, "Err: " + e.getMessage(), "Can't open shell", JOptionPane.WARNING_MESSAGE );
			e.printStackTrace();
		}
	}
}
