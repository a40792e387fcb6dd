/*
 * Button handler that writes the TDA path field into project settings under TDA_EXT_TOOL, then
 * runs the current project's close task.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SaveTdaPathListener implements ActionListener {
	final ProjectSettings settings; 
	final FilePathField tdaPathField; 

	SaveTdaPathListener(ProjectSettings settings, FilePathField tdaPathField) {
		this.settings = settings; this.tdaPathField = tdaPathField; 
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		try {
			settings.setSetting("TDA_EXT_TOOL", tdaPathField.getPathField().getText());
			// The setting is stored before the close task runs, so it stays written even if
			// closing throws. Errors are only printed.
			AppContext.getCurrentProject().createCloseTask().call();
		} catch (Exception t) { 
			t.printStackTrace();
		}	

	}

}
