/*
 * Opens a given file with the desktop handler. ViewMenuListener attaches it to each Javadoc root
 * taken from the global history list.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

class OpenHistoryListener implements ActionListener{
	
	final File file;
	final ViewMenuListener dialog;
	
	OpenHistoryListener(ViewMenuListener dialog,File file){
		this.dialog=dialog;
		this.file=file;
	}
	
	public void actionPerformed(ActionEvent e) {
		try{
			// Failures, such as a missing handler, are printed and otherwise ignored.
			DesktopUtils.openLocalFile(file);
		}catch(Exception ex){
			ex.printStackTrace();
		}
	}
}
