/*
 * Shows a JDK selection dialog and puts the chosen folder into the settings dialog's JDK home
 * field; a null choice leaves the field as it was.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

class JdkRootChooseAction implements ActionListener
{
	final ProjectSettingsDialog dialog;
	JdkRootChooseAction(final ProjectSettingsDialog dlg)
	{
		dialog = dlg;
	}
	@Override
	public void actionPerformed(ActionEvent e)
	{
		File f = new JdkSelectionDialog(AppContext.getOwnerWindow(), "Choose a JDK root folder.").getSelectedHome();
		if (f != null)
		{
			dialog.jdkHomeField.setFile(f);
		}
	}
}
