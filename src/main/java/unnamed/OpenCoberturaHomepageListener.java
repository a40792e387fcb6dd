/*
 * Button handler that opens the Cobertura homepage through DesktopUtils.browseUrl; any exception
 * is swallowed without a message.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class OpenCoberturaHomepageListener implements ActionListener {

	@Override
	public void actionPerformed(ActionEvent e) {
		try {
			DesktopUtils.browseUrl("http://cobertura.sourceforge.net/");
		} catch (Exception ex) {}			 
	}

}
