/*
 * Opens the FindBugs documentation for the home chosen in the dialog: the local doc/index.html
 * when it exists, otherwise the FindBugs website. A failure to open either is shown in an error
 * dialog, and nothing happens when the chooser has no file.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JOptionPane;

class HelpButtonListener2 implements ActionListener
{
	final FindBugsOptionsDialog dialog;
	HelpButtonListener2(FindBugsOptionsDialog dialog) {this.dialog = dialog;}
	@Override
	public void actionPerformed(ActionEvent ev)
	{
		if (dialog.homeChooser.getFile() != null)
		{
			try
			{
				File doc = new File(dialog.homeChooser.getFile(), "doc/index.html");
				if (doc.exists())
					DesktopUtils.openLocalFile(doc);
				else
				{
					System.out.println("No local help: " + doc);
					DesktopUtils.browseUrl("http://findbugs.sourceforge.net/");
				}
			}
			catch (Exception e)
			{
				JOptionPane.showMessageDialog(null, "Can't open browser\nerr:" + e.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
			}
		}
	}
}
