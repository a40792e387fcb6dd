/*
 * Opens a given file with the desktop's default handler. In ViewMenuListener's popup it opens the
 * JDK root's api/index.html.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

class OpenApiIndexListener implements ActionListener{
	
	final File file;
	final ViewMenuListener dialog;
	
	OpenApiIndexListener(ViewMenuListener dialog,File file){
		this.dialog=dialog;
		this.file=file;
	}
	
	public void actionPerformed(ActionEvent e) {
		try{
			// Opening errors are only printed, so the menu click has no visible effect on failure.
			DesktopUtils.openLocalFile(file);
		}catch(Exception ex){
			ex.printStackTrace();
		}
	}
}
