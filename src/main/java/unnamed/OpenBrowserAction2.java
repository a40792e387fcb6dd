/*
 * Passes the file's absolute path to the desktop browse helper; any exception is shown through the
 * application's error display, with the file named.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

class OpenBrowserAction2 implements ActionListener
{
	final File file;
	final LibraryPopupMenu menu;
	OpenBrowserAction2(final LibraryPopupMenu menu, final File f) { this.menu = menu; this.file = f; }
	@Override
	public void actionPerformed(ActionEvent e)
	{
		try
		{
			DesktopUtils.browseUrl(file.getAbsolutePath());
		}
		catch(Exception ex)
		{
			AppContext.showError(ex, "Can't open browser for "+file);
		}
	}
}
