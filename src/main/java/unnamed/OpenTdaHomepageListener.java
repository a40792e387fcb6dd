/*
 * Button handler that opens the Thread Dump Analyser homepage through DesktopUtils.browseUrl,
 * ignoring failures.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class OpenTdaHomepageListener implements ActionListener {

	@Override
	public void actionPerformed(ActionEvent e) {
		try {
			DesktopUtils.browseUrl("https://tda.dev.java.net/");
		} catch (Exception ex) {}			 
	}

}
