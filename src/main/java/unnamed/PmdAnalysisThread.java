/*
 * Runs a PMD analysis of the given source files on its own thread and reports progress to the
 * dialog in slot 0 of the shared array. That dialog is closed in finally, even after an error.
 */
package unnamed;

import java.util.Set;

import tide.exttools.PMD.PMDLauncher;

public class PmdAnalysisThread extends Thread{
	final ProgressDialog2[] progressWindows;
	final Set files;
	final PMDLauncher launcher;

	public PmdAnalysisThread(PMDLauncher launcher,ProgressDialog2[] progressWindows,Set files) {
		super();
		this.launcher=launcher;
		this.progressWindows = progressWindows;
		this.files=files;
	}

	@Override
	public void run() {
		try {
			PMDLauncher.analyze(true,progressWindows[0],(SourceFile[])files.toArray(new SourceFile[files.size()]));
		} catch (Exception ex) {
			AppContext.showError(ex, "PMD analysis");
		} finally {
			progressWindows[0].closeAndTerminate();
		}
	}
	
}
