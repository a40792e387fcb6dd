/*
 * Sets the project's two timing values to zero each time the action fires.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ProjectResetAction implements ActionListener
{
	final ProjectSettings project;
	final ProjectSettingsDialog dialog;
	ProjectResetAction(final ProjectSettingsDialog dlg, final ProjectSettings prj) { dialog = dlg; project = prj; }
	@Override
	public void actionPerformed(ActionEvent ev)
	{
		project.setTimings(0L, 0L);
	}
}
