/*
 * Analyse-button action that stores both jar paths from the dialog fields into the project
 * settings and then starts the analysis.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class GsdSaveListener implements ActionListener {

	final ProjectSettings settings;
	final GsdDialog dialog;

	GsdSaveListener(final GsdDialog dialog, final ProjectSettings settings) {
		this.dialog = dialog;
		this.settings = settings;
	}

	/**
	 * The paths must be saved first, because launchGsdAnalysis and runGsdAnalysis read them only
	 * from the project settings.
	 */
	public void actionPerformed(final ActionEvent e) {
		// - - - make sure the new settings are saved

		this.settings.setSetting("GSD_path", this.dialog.gsdPathField.getFile().getAbsolutePath());
		this.settings.setSetting("yed_path", this.dialog.yedPathField.getFile().getAbsolutePath());

		// - - - launch analysis

		GsdDialog.launchGsdAnalysis();
	}
}
