/*
 * Action in the FindBugs options dialog. If the chosen home folder exists, it saves it as the
 * project's FindBugs path and launches the FindBugs GUI on the latest analysis file in the tide
 * folder; otherwise it shows an error. Failures while launching the GUI are only printed.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JOptionPane;

class SaveFindBugsPathListener implements ActionListener {

	final ProjectSettings settings;
	final FindBugsOptionsDialog owner;

	SaveFindBugsPathListener(final FindBugsOptionsDialog owner, final ProjectSettings settings) {
		this.owner = owner;
		this.settings = settings;
	}

	public void actionPerformed(final ActionEvent e) {
		// A null or non-existent selection saves nothing and shows the error dialog instead.
		if (owner.homeChooser.getFile() != null && owner.homeChooser.getFile().exists()) {
			this.settings.setSetting("FindBugs_path", owner.homeChooser.getFile().getAbsolutePath());

			try {
				final File latestAnalysis = new File(settings.getTideDir(), "latest_findbugs_analysis.xml");
				FindBugsRunner.launchGui(latestAnalysis);
			} catch (final Exception e1) {
				e1.printStackTrace();
			}

		} else {
			JOptionPane.showMessageDialog(null, "No valid findbug path given.", "Error", JOptionPane.ERROR_MESSAGE);
		}
	}
}
