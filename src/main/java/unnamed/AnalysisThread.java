package unnamed;

import java.util.Set;

class AnalysisThread extends Thread
{
	public AnalysisThread(ProgressDialog2[] pds, Set sourceFiles)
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
		try{            
			CheckStyleRunner.analyzeTargets(true, pds[0],(SourceFile[])sourceFiles. toArray( new SourceFile [ sourceFiles.size()]));
		}
		catch(Exception ex){ex.printStackTrace();}
		finally
		{
			// Sits in finally, so the dialog is closed even when the analysis throws.
			pds[0] .closeAndTerminate();
		}
	}
}
