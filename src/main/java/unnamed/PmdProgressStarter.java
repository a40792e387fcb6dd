/*
 * Creates the progress dialog for a PMD run and stores it in slot 0 of the shared array, where the
 * analysis thread reports to it and closes it; showAfter receives 30*1000.
 */
package unnamed;

import java.util.Set;

import tide.exttools.PMD.PMDLauncher;

public class PmdProgressStarter implements Runnable{
	final ProgressDialog2[] progressWindows;
	final Set files;
	final PMDLauncher launcher;

	public PmdProgressStarter(PMDLauncher launcher,ProgressDialog2[] progressWindows,Set files) {
		super();
		this.launcher=launcher;
		this.progressWindows = progressWindows;
		this.files=files;
	}

	@Override
	public void run() {
		progressWindows[0] = new ProgressDialog2(AppContext.getMainFrame(),"PMD autoanalysis ("+files.size()+" file"+(files.size()==1?"":"s")+")",false);
		progressWindows[0].showAfter(30*1000);
	}

	
}
