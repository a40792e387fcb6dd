package unnamed;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class CheckStyleRunner
{
	/**
	 * Created lazily by the synchronized getInstance.
	 */
	private static CheckStyleRunner instance=null;
	private CheckStyleRunner(){}
	public static synchronized CheckStyleRunner getInstance()
	{
		if(instance==null) instance=new CheckStyleRunner() ;
		return instance;
	}
	
	public void analyze(Set sourceFiles)
	{
		// Does nothing when the configured jar file does not exist.
		if(!CheckStyleDialog.isJarConfigured()) return;
		final ProgressDialog2[] pds=new ProgressDialog2[1];
		// Waiting here guarantees that slot 0 holds the dialog before the thread reads it.
		EdtRunnable.runOnEdtAndWait(new AnalysisStarter( pds, sourceFiles));

		new AnalysisThread(pds, sourceFiles).start();
	}
	
	/** Runs CheckStyle on a single file or package, or on each of several files.
	@param targets : the files or package to analyze*/
	public static void analyzeTargets(boolean bgMode, ProgressDialog2 pd, SourceFile... targets)
	{
		// A single folder target is scanned recursively in one run; with several targets, each
		// runs on its own file.
		if(targets.length==1 )
		{
			SourceFile target=targets[0];
			   if(target.isJavaFile())
			{
				MessageStore.getInstance( ).  removeByFileAndClass(target.getQualifiedName(), CheckStyleIssue.class);
				runCheckStyle( bgMode, pd, target.file);
			}
			else if(target .isFolder() )
			{
				String pathPrefix=target.getQualifiedName();
				// The trailing dot keeps prefix "a.b" from also clearing messages of "a.bc"; an
				// empty name, the source root, leaves the prefix empty.
				if(pathPrefix.length() >0)
					pathPrefix+=".";

				MessageStore.getInstance( ).  removeByPrefixAndClass(pathPrefix, CheckStyleIssue.class);
				// Maps the dotted package name back to a folder under the source directory, e.g.
				// "a.b" to a/b inside it.
				File xmlDir=new File(AppContext.getProject() .getSourceDir( ), target.getQualifiedName().replace(".", "/"));
				runCheckStyle( bgMode, pd, xmlDir);
			}
		}
		else for(SourceFile target: targets)
		{
			MessageStore.getInstance( ).  removeByFileAndClass(target.getQualifiedName(), CheckStyleIssue.class);
			runCheckStyle( bgMode,pd,  target.file);
		}
	}

	private static void runCheckStyle(boolean bgMode, ProgressDialog2 pd, File runDir)
	{
		try
		{ProjectSettings ps = AppContext.getProject();
			boolean ignoreIrrelevants= ps.getBooleanSetting("CheckStyle_ignoreIrrelevant",false);
			File fSeed = new File(ps.getSetting("CheckStyle_path",CheckStyleDialog.defaultJarPath));
			if(!fSeed.exists()) throw new Exception("CheckStyle jar not found at "+ fSeed.getAbsolutePath() );
			File  fJava = ps.getJavaFile();

			String options = ps.getSetting("CheckStyle_Options", "-c sun_checks.xml");

			List execCommand=new ArrayList();
			execCommand.add(fJava.getAbsolutePath());
			String lang=ps.getSetting("CheckStyle_messagesLanguage", "en");
			execCommand.add("-Duser.language="+lang);

			execCommand.add("-cp");//the other jars of the CheckStyle folder
			execCommand.add(buildClassPath (fSeed.getParentFile()));
			execCommand.add("-jar");
			execCommand.add(fSeed.getAbsolutePath());


			if(options!=null &&options.trim().length() >0) execCommand.addAll(ProjectUtils.splitArguments(options,false));

			// -r is added only when the target is a folder.
			if(runDir.isDirectory()) execCommand.add("-r");//recursive

			execCommand.add(runDir.getAbsolutePath());

			// In background mode the timer is not started here; the starter already scheduled the
			// dialog to show after a delay.
			if(!bgMode)
			{
				AppContext .getMainWindow( ).setBusy(false);
				AppContext.getConsole().document.appendText("CheckStyle analysis of "+runDir+":\r\n");
				pd.startTimer();
			}

			System.out.println("CheckStyle:: execCommand"+ execCommand);
			ProcessBuilder pb= new ProcessBuilder(execCommand);
			pb.directory(fSeed.getParentFile());//the class path entries are relative to the jar folder
			Process pr= pb.start();
			pd.setProcess(pr);
			if(!bgMode)AppContext .getMainWindow( ).getProcessMonitor().addProcess("CheckStyle analysis of "+(runDir)+"", pr, true);
			OutputReader or=new OutputReader(pr.getInputStream(),ignoreIrrelevants);// reads the warnings from STD_OUT
			or.start();

			StreamGobbler ew= new StreamGobbler(pr.getErrorStream(), AppContext.getConsole().document.createWriter(true),"CheckStyle");
			ew.start();

			// The dialog closes only after the process exits, and both reader threads are joined
			// so that warningCount is final before it is reported.
			pr.waitFor();

			pd.closeAndTerminate();
			or.join();
			ew.join();

			if(!bgMode)  AppContext.getConsole().document.appendText(""+or.warningCount + " warnings (in the Messages tab)" );
			 if(!bgMode)AppContext .getMainWindow().getOutputTabs().showMessagesPanel(false);

			MessageStore.getInstance().refreshViews( );//to make instantly visible the CS warnings
		}catch(Throwable ex)
		{
			// Any failure, checked or not, leaves as an undeclared throw; the analysis thread
			// catches it.
			throw sneakyThrow(ex);
		}
	}
	
	/** collects the jars of the folder, without CheckStyle's own jars except the optional one */
	private static String buildClassPath(File cpRoot)
	{
		StringBuilder sb=new StringBuilder();
		String pathSep=System.getProperty("path.separator");
		for(File f: cpRoot.listFiles())
		{
			   String fName=f.getName().toLowerCase();
			  
			if(!f.isDirectory() && fName.endsWith(".jar") )
				   if(!fName.contains("checkstyle")||fName.contains("checkstyle-optional"))
			{
				sb.append(pathSep);
				sb.append(f.getName());
			}
		}
		// Each entry was prefixed with the separator, so the first one is cut off; a folder
		// without jars gives "".
		return sb.length() ==0 ?"" :sb.substring(pathSep.length() );
	}

	/** rethrows any throwable without declaring it */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
	{
		// T is inferred as an unchecked type at the call site, so no throws clause is needed; the
		// method never returns, and its return type only lets callers write throw sneakyThrow(ex).
		throw (T) thrown;
	}
}
