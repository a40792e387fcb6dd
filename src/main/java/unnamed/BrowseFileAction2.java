package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

class BrowseFileAction2 implements ActionListener
{
	final File dir;
	final FilePathField o;
	
	BrowseFileAction2(final FilePathField o, final File dir)
	{
		this.o = o;
		this.dir = dir;
	}

	/**
	 * Replaces the field text with the absolute path. It re-initialises only once the field is
	 * initialized.
	 */
	@Override
	public void actionPerformed(final ActionEvent e)
	{
		o.pathField.setText(dir.getAbsolutePath());
		if (o.initialized)
			o.scheduleInit();
	}
}
