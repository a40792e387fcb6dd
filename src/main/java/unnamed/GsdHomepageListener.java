/*
 * Opens the detector's homepage in the desktop browser on click. If that fails, an error dialog
 * shows the link and the error text so the page can be opened by hand.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

class GsdHomepageListener implements ActionListener {

	final GsdDialog dialog;

	GsdHomepageListener(final GsdDialog dialog) {
		this.dialog = dialog;
	}

	public void actionPerformed(final ActionEvent e) {
		final String link = "http://code.google.com/p/google-singleton-detector/";

		try {
			DesktopUtils.browseUrl(link);
		} catch (final Exception e1) {
			JOptionPane.showMessageDialog(null, "Can't open browser for " + link + "\nerr:" + e1.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
		}
	}
}
