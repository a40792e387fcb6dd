/*
 * Checks the path typed in the field and shows its status. A missing path turns the text dark red
 * and removes the tooltip. An existing path gets the normal color and an HTML tooltip with its
 * modification time, plus the size for a file or the child count for a folder.
 */
package unnamed;

import java.awt.Color;
import java.io.File;

import javax.swing.UIManager;

class FileInfoUpdater implements Runnable
{
	final FilePathField fileField;
	
	FileInfoUpdater(final FilePathField fileField)
	{
		this.fileField = fileField;
	}

	@Override
	public void run()
	{
		final String fileName = fileField.pathField.getText().trim();
		final File file = new File(fileName);
		if (!file.exists())
		{
			fileField.pathField.setForeground(Color.red.darker());
			fileField.pathField.setToolTipText(null);
			return;
		}

		fileField.pathField.setForeground(UIManager.getColor("TextField.foreground"));
		String info = "<html><body>" + "<b>last-mod</b>: " + TimeUtils.formatRelativeDateTime(file.lastModified()) + " &nbsp;&nbsp;("
				+ TimeUtils.formatElapsed(file.lastModified()) + " ago)";
		if (file.isFile())
		{
			info += "<br><b>size</b>: " + FileUtils.formatSize(file.length());
		}
		else
		{
			// listFiles returns null when the folder can't be read, which selects the warning
			// line.
			final File[] children = file.listFiles();
			if (children != null)
				info += "<br>Folder contains " + children.length + " files";
			else
				info += "<br>CAN'T POPULATE FILES !";
		}
		fileField.pathField.setToolTipText(info);
	}
}
