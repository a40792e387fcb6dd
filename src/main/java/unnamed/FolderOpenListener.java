package unnamed;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JOptionPane;

/**
 * An action listener for opening a folder (or showing a file picker)
 *
 */
final class FolderOpenListener implements ActionListener {
	final File folder;
	final Component component;
	final String title;

	FolderOpenListener(File folder,Component component,String title) {
		this.folder=folder;
		this.component=component;
		this.title=title;
	}
	@Override
	public void actionPerformed(ActionEvent event) {
		// A missing folder only shows an error dialog; otherwise holding Shift picks the in-app
		// chooser over the platform file manager.
		if (folder.exists()) {
			if (SwingUtils.isShiftPressed(event)) {
				// String concatenation turns a null title into the text "null".
				FileChooser chooser=new FileChooser(component).setCurrentDirectory(folder).setTitle(""+title);
				chooser.chooseFile();
			} else {
				// show folder in standard file manager
				DesktopUtils.openInFileManager(folder);
			}
		} else {
			JOptionPane.showMessageDialog(component,"Folder not existing: "+folder,"Error",JOptionPane.ERROR_MESSAGE); //$NON-NLS-1$ //$NON-NLS-2$
		}
	}
}
