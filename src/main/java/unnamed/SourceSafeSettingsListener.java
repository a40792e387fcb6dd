/*
 * Action that constructs the VSS settings dialog for the main frame and the current project
 * settings.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SourceSafeSettingsListener implements ActionListener
{
	@Override
	public void actionPerformed(ActionEvent ev)
	{
		new VssSettingsDialog(AppContext.getFrame(), AppContext.getProjectSettings());
	}
}
