/*
 * Menu action for a recent entry: it writes the stored file's absolute path into the shared path
 * field and, once that field is initialized, asks it to refresh.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

class RecentFileAction implements ActionListener
{
	final File dir;
	final FilePathField fileField;
	
	RecentFileAction(final FilePathField fileField, final File dir)
	{
		this.fileField = fileField;
		this.dir = dir;
	}

	@Override
	public void actionPerformed(final ActionEvent e)
	{
		fileField.pathField.setText(dir.getAbsolutePath());
		if (fileField.initialized)
			fileField.scheduleInit();
	}
}
