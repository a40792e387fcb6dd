/*
 * Button handler that passes the trimmed text of a FilePathField to ProcessUtils.startProcess with
 * the label "browse", as the only element of the argument array.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class BrowseBrowserListener implements ActionListener {
	final FilePathField browser;

	BrowseBrowserListener(FilePathField browser) {
		this.browser = browser; 
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		try {
			String command = browser.getPathField().getText().trim();
			// An empty field launches nothing and shows no message.
			if (command.length() > 0) {
				ProcessUtils.startProcess("browse", null, new String[]{command});
			} 

		} catch (Exception t) {
			// Each failure is printed and also reported in an error dialog that has no owner
			// window.
			t.printStackTrace();
			javax.swing.JOptionPane.showMessageDialog(null, "Could not start the browser: " + t.getMessage(),
					"Browse", javax.swing.JOptionPane.ERROR_MESSAGE);
		}	

	}

}
