/*
 * Button handler that opens the Ant homepage through DesktopUtils.browseUrl, silently ignoring any
 * failure.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class OpenAntHomepageListener implements ActionListener {

	@Override
	public void actionPerformed(ActionEvent e) {
		try {
			DesktopUtils.browseUrl("http://ant.apache.org/");
		} catch (Exception ex) {}			 
	}

}
