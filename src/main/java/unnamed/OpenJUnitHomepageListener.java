/*
 * Button handler that opens the JUnit homepage through DesktopUtils.browseUrl, silently ignoring
 * any exception.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class OpenJUnitHomepageListener implements ActionListener {

	@Override
	public void actionPerformed(ActionEvent e) {
		try {
			DesktopUtils.browseUrl("http://www.junit.org/");
		} catch (Exception ex) {}			 
	}

}
