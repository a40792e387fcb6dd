/*
 * Opens the graph viewer's homepage in the desktop browser on click. Any failure is silently
 * dropped, unlike the detector homepage button.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class YedHomepageListener implements ActionListener {

	final GsdDialog dialog;

	YedHomepageListener(final GsdDialog dialog) {
		this.dialog = dialog;
	}

	public void actionPerformed(final ActionEvent e) {
		final String link = "http://www.yworks.com/en/index.html";

		try {
			DesktopUtils.browseUrl(link);
		} catch (final Exception e2) {
			// ignored
		}
	}
}
