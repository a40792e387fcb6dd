/*
 * Opens the JDK's regex Pattern page in a browser. It looks for the page under the project's JDK
 * docs folder or, failing that, under a fixed fallback folder. Every failure ends in an error
 * dialog that asks for the docs path.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JOptionPane;

class OpenRegexHelpListener implements ActionListener
{
	final SearchDialog owner;
	OpenRegexHelpListener(final SearchDialog owner)
	{
		this.owner = owner;
	}
	public void actionPerformed( final ActionEvent evt )
	{
		File dir = null;
		if( AppContext.hasProject() )
			dir = AppContext.getProject().getJdkDocsHome();
		if( dir == null )
			dir = new File( "C:/java/docs/docs1.6/" );
		// A missing docs folder gets the shorter message. A folder that exists but lacks the page,
		// or a browser failure, gets a message naming the full path tried.
		if( dir != null && dir.exists() )
		{
			final File helpFile = new File( dir, "api/java/util/regex/Pattern.html" );
			if( !helpFile.exists() )
			{
				JOptionPane.showMessageDialog( owner, "Cannot display the regex help, \nthe path is not valid: " + helpFile + "\nplease set the JDK docs path in the project settings (CTRL+SHIFT+P)",
											   "Error", JOptionPane.ERROR_MESSAGE );
				return;
			}
			try
			{
				DesktopUtils.browseUrl( helpFile.getAbsolutePath() );
			}
			catch( Exception e )
			{
				JOptionPane.showMessageDialog( owner, "Cannot display the regex help, \nthe path is not valid: " + helpFile + "\nplease set the JDK docs path in the project settings (CTRL+SHIFT+P)",
											   "Error", JOptionPane.ERROR_MESSAGE );
			}
		}
		else
		{
			JOptionPane.showMessageDialog( owner, "Cannot display the regex help, please set the JDK docs path\nin the project settings (CTRL+SHIFT+P)", "Error", JOptionPane.ERROR_MESSAGE );
		}
	}
}
