/*
 * Runnable posted to the event thread. It shows a warning over the main frame saying that no valid
 * viewer path is set, and lists the file it was given, which runGsdAnalysis sets to the generated
 * graph file.
 */
package unnamed;

import java.io.File;

import javax.swing.JOptionPane;

final class YedMissingMessage implements Runnable {

	final File yedFile;

	YedMissingMessage(final File yedFile) {
		this.yedFile = yedFile;
	}

	public void run() {
		JOptionPane.showMessageDialog(AppContext.getMainFrame(),
				"You don't specified a valid yED path.\n"
						+ "Please download and install yED or browse the result\n"
						+ "in another way:\n"
						+ "   " + yedFile,
				"No yED",
				JOptionPane.WARNING_MESSAGE);
	}
}
