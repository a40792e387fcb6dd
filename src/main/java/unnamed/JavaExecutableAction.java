/*
 * When the auto toggle is on, it locks the custom executable field and fills it with bin/java
 * under the JDK home, or bin/java.exe on Windows. When the toggle is off, it unlocks the field for
 * editing and browsing.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

class JavaExecutableAction implements ActionListener
{
	final ProjectSettingsDialog dialog;
	JavaExecutableAction(final ProjectSettingsDialog dlg) { this.dialog = dlg; }
	@Override
	public void actionPerformed(ActionEvent ev)
	{
		dialog.customJreField.setEditable(!dialog.autoJreToggle.isSelected());
		dialog.customJreField.setBrowseEnabled(!dialog.autoJreToggle.isSelected());
		if (dialog.autoJreToggle.isSelected()) // auto JRE
			dialog.customJreField.setFile(new File(dialog.jdkHomeField.getFile(), "bin/" + (DesktopUtils.isWindows() ? "java.exe" : "java")));
	}
}
