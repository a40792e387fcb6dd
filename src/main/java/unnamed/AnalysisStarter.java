/*
 * Builds the progress dialog for a background analysis on the event thread and stores it in slot 0
 * of the shared one-slot array, so the analysis thread can reach it later.
 */
package unnamed;

import java.util.Set;

class AnalysisStarter implements Runnable
{
	public AnalysisStarter(ProgressDialog2[] pds, Set sourceFiles)
	{
		super();
		this.pds= pds;
		this.sourceFiles=sourceFiles;
	}
	private final ProgressDialog2[] pds;
	private final Set sourceFiles;
	
	@Override
	public void run()
	{
		// The title pluralizes the file count: one file gives "(1 file)", three give "(3 files)".
		pds[0]=new ProgressDialog2(AppContext .getFrame(),  
				"Checkstyle autoanalysis ("+sourceFiles.size()+" file"+(sourceFiles.size()==1?"":"s")+")", false);
		pds[0].showAfter(30000L);// shown only after 30 s
	}
}
