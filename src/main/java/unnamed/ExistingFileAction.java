/*
 * When the configured console file exists, asks the panel to open it with no task selected.
 * Otherwise the click does nothing.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

class ExistingFileAction implements ActionListener
{
	final ProcessPanel owner;
	
	ExistingFileAction( ProcessPanel owner ) {
		super();
		this.owner = owner;
	}

	public @Override void actionPerformed(ActionEvent evt)
	{
		File jconsFile = AppContext.getProjectSettings().getJconsoleFile();
		if(jconsFile.exists()) {
			this.owner.openJConsole( (RunningTask) null );
		}
	}
}
