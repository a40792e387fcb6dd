/*
 * Runs a FindBugs analysis as an external java process and turns its XML report into project
 * messages. All the work happens in the constructor. It removes the earlier FindBugs warnings in
 * scope and checks the Java, FindBugs and class folders. It then runs the process through
 * runFindBugs under the progress dialog, parses the report with BugCollectionParser and has each
 * BugInstance add its matches to the message store. The measured time per class is stored in the
 * JDK settings to size the next progress bar. launchGui separately starts the FindBugs GUI with
 * the same home, Java and language settings.
 */
package unnamed;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JFrame;

public class FindBugsRunner
{
	/**
	 * Command inputs fixed by the constructor before runFindBugs reads them; a null or empty
	 * onlyAnalyze adds no -onlyAnalyze argument.
	 */
	private final String javaPath;
	private final File findbugsHome;
	private final File findbugsJar;
	private final String classRoot;
	private final File outputFile;
	private final String auxClasspath;
	private final String onlyAnalyze;
	private final String options;

	/**
	 * Null for a whole-project run, the only case whose report is also kept as the latest
	 * analysis.
	 */
	private final SourceFile sourceNode;
	
	/**
	 * Every failure, including the path checks below, is thrown unchecked through sneakyThrow.
	 * Once the run step is entered, the progress dialog is closed whether or not the run succeeds.
	 */
	public FindBugsRunner(SourceFile sourceNode, String onlyAnalyze, int classCount, File outputFile, JFrame frame, JdkSettings settings, ProgressDialog progress)
	{
		try
		{
			this.sourceNode = sourceNode;
			ProjectSettings projectSettings = AppContext.getProjectSettings();
				
			// With no scope, every FindBugs warning is removed. With a scope, only warnings under
			// a prefix are removed; the prefix is onlyAnalyze without its last two characters, so
			// "com.app.*" gives "com.app". A scope shorter than two characters makes substring
			// throw.
			if (onlyAnalyze == null)
				MessageStore.getInstance().removeByClass(FindBugsWarning.class);
			else
			{
				String toDelete = onlyAnalyze.substring(0, onlyAnalyze.length()-2);
				MessageStore.getInstance().removeByPrefixAndClass(toDelete, FindBugsWarning.class);
			}
				
			findbugsHome = new File(projectSettings.getSetting("FindBugs_path", FindBugsOptionsDialog.defaultHome));
			File javaFile = projectSettings.getJavaFile();
			File cr = projectSettings.getClassesDir();
			String extJars = FileUtils.joinPaths(projectSettings.getExtJars(true, true), File.pathSeparator);
			options = projectSettings.getSetting("FindBugs_Options", "").trim();
			boolean ignoreIrrelevant = projectSettings.getBooleanSetting("FindBugs_ignoreIrrelevant", false);
				
			// Each missing path stops the run with a message naming that path, before anything is
			// launched.
			if (!javaFile.exists())
				throw new Exception("Java exe path " + javaFile.getAbsolutePath() + " doesn't exist");
			if (!findbugsHome.exists())
				throw new Exception("Findbugs path " + findbugsHome.getAbsolutePath() + " doesn't exist");
			if (!cr.exists())
				throw new Exception("Class root " + cr.getAbsolutePath() + " doesn't exist");
			
			if (outputFile == null)
				throw new Exception("null output file");
			
			this.javaPath = javaFile.getAbsolutePath();
			this.findbugsJar = new File(findbugsHome, "lib/findbugs.jar");
			this.classRoot = cr.getAbsolutePath();
			this.outputFile = outputFile;
			this.auxClasspath = extJars;
			this.onlyAnalyze = onlyAnalyze;
			
			// Creates the report's folder so FindBugs can write the output file there.
			if (outputFile.getParentFile() != null && !outputFile.getParentFile().exists())
				outputFile.getParentFile().mkdirs();
			

			// ok, run findbugs
			{
				progress.setMessage("Preparation...");
				// The estimate is the stored per-class time multiplied by classCount. The cast
				// applies to the stored double before the multiplication, so 200 per class and 50
				// classes gives 10000.
				progress.startProgress((long) settings.getDouble("FindBugsProcess_time_per_class_level", 200) * classCount, true);
				try {
					progress.setMessage("Analysing " + classCount + " classes...");
					long startTime = System.currentTimeMillis();
					runFindBugs(progress);
					long delay = System.currentTimeMillis() - startTime;
					// Stores the measured per-class time for the next estimate: 8000 ms over 50
					// classes stores 160. With classCount 0, the double division stores Infinity,
					// or NaN when the delay is also 0.
					settings.setDouble("FindBugsProcess_time_per_class_level", (double) delay / classCount);
				}
				catch (Exception e) {throw e;}
				finally {progress.closeAndTerminate();}
				
			}
			
			
			{
				// The report is parsed only after the process has exited and the progress dialog
				// has closed.
				BugCollectionParser parser = new BugCollectionParser(outputFile);
				AppContext.getMainWindow().getOutputPanel().document.appendLine("\r\n" + parser.buildSummary());
				
				int addCount = 0, irrelevantCount = 0, ignoreCount = 0;
				List bugInstances = parser.getBugInstances();
				if (bugInstances.size() > 0)
				{
					for (Iterator it=bugInstances.iterator(); it.hasNext();)
					{
						BugInstance bug = (BugInstance) it.next();
						// Each bug returns three counts, used here as added, irrelevant and
						// out-of-scope ignored, and summed over all bugs.
						int[] counts = bug.collectMatches(ignoreIrrelevant, onlyAnalyze);
						addCount 	+= counts[0];
						irrelevantCount += counts[1];
						ignoreCount += counts[2];
					}
					
					AppContext.getMainWindow().getOutputPanel().document.appendLine("");
					if (irrelevantCount > 0)
						AppContext.getMainWindow().getOutputPanel().document.appendLine("" + irrelevantCount + " bugs marked as irrelevant were ignored.");
					if (ignoreCount > 0)
						AppContext.getMainWindow().getOutputPanel().document.appendLine("" + ignoreCount + " bugs were ignored (because not in " + onlyAnalyze + ").");
					if (addCount > 0)
						AppContext.getMainWindow().getOutputPanel().document.appendLine("\r\nThe bugs are in the messages tab (" + addCount + " messages).");
					else
						AppContext.getMainWindow().getOutputPanel().document.appendLine("\r\nNo bugs were added.");
				}
				
				// Views are refreshed even when no bug was found, because the earlier removal may
				// have changed them.
				MessageStore.getInstance().refreshViews();
			}
		}
		catch (Throwable t) {throw sneakyThrow(t);}
	}
	
	
	/* Turn on/off findbugs */
	private final boolean enabled = true;
	/**
	 * Builds the FindBugs command line, starts it, streams stderr to the output panel and waits
	 * for it to exit. A non-zero exit becomes an exception: a cancellation message when the
	 * progress dialog was cancelled, otherwise one carrying the stderr text.
	 */
	private final void runFindBugs(ProgressDialog2 progress) throws Exception
	{
		if (!enabled)
			return;
		

		if (!findbugsHome.exists())
			throw new Exception("Findbugs home not existing: " + findbugsHome);
		
		File pluginDir = new File(findbugsHome, "plugin");
		if (!pluginDir.exists())
			pluginDir.mkdir();
		
		ProjectSettings projectSettings = AppContext.getProjectSettings();
		
		// Argument order matters: JVM options and system properties go before -jar, FindBugs
		// options go after it, and the class root goes last as the analysis target.
		List command = new ArrayList();
		command.add(javaPath);
		command.add("-Xmx512m");

		command.add("-Dfindbugs.home=" + findbugsHome.getAbsolutePath());
		
		command.add("-Dfindbugs.launchUI=0");
		
		String language = projectSettings.getSetting("FindBugs_messagesLanguage", "en");
		command.add("-Duser.language=" + language);
		
		command.add("-jar");
		command.add(findbugsJar.getAbsolutePath());
		
		if (options.length() > 0)
		{
			// User options are split so that each one becomes a separate process argument.
			List optionsList = ProjectUtils.splitArguments(options, false);
			command.addAll(optionsList);
		}

		command.add("-nested:false");
		
		
		if (outputFile != null)
		{
			command.add("-outputFile");
			command.add(outputFile.getAbsolutePath());
		}
		
		
		if (onlyAnalyze != null && onlyAnalyze.length() > 0)
		{
			command.add("-onlyAnalyze");
			command.add(onlyAnalyze);
		}

		if (auxClasspath != null && auxClasspath.length() > 0)
		{
			command.add("-auxclasspath");
			// Drops whitespace after each semicolon, so "a.jar; b.jar" becomes "a.jar;b.jar".
			command.add(auxClasspath.replaceAll(";\\s*", ";"));
		}
		
		command.add("-sourcepath");
		command.add(projectSettings.getSourceDir().getAbsolutePath());
		
		command.add("-xml:withMessages");

		command.add(classRoot);
		

		
		AppContext.log("Running findbugs " + command);
			
			AppContext.getMainWindow().getOutputPanel().document.clear();
			AppContext.getMainWindow().getOutputPanel().document.appendBold("FindBugs Analysis:\r\n");
			AppContext.getMainWindow().setBusy(false);

			if (options.length() > 0)
				AppContext.getMainWindow().getOutputPanel().document.appendText("   Options: " + options + "\r\n");
			if (onlyAnalyze != null && onlyAnalyze.length() > 0)
				AppContext.getMainWindow().getOutputPanel().document.appendText("   Only analysed: " + onlyAnalyze + "\r\n");
			
			
			Process process = null;
			try
			{
				ProcessBuilder pb = new ProcessBuilder(command);
				process = pb.start();
				if (progress != null)
					progress.setProcess(process);
				// Registering the process with the progress dialog, when there is one, and with
				// the process monitor lets both see and stop the running analysis.
				AppContext.getMainWindow().getProcessMonitor().addProcess("FindBugs analysis", process, true);
			}
			catch (Exception e) {throw new Exception("Cannot start findbugs: " + e.getMessage(), e);}
			
			
			// Both output streams are read on their own threads, because a child process can block
			// once an unread pipe buffer fills.
			InputStream stderr = process.getErrorStream();
			final StringBuilder errorBuffer = new StringBuilder();
			ErrorStreamReader errorReader = new ErrorStreamReader(stderr, errorBuffer);
			errorReader.start();
			
			InputStream stdout = process.getInputStream();
			new StdoutDrainer(stdout).start();
			
			
			AppContext.log("wait for fb to complete...");
			int ret = process.waitFor();
			// Joining the stderr reader ensures errorBuffer holds all of stderr before it is
			// inspected; the stdout drainer is not waited for.
			errorReader.join();
			
			if (ret != 0)
			{
			  if (progress.isCancelled())
			    throw new Exception("FindBugs process was cancelled");
			  else
			    throw new Exception("Error occured during findbugs process\n" + errorBuffer.toString());
			}
			
			// After a zero exit, any stderr text is only logged, not treated as a failure.
			if (errorBuffer.length() > 0)
			{
				String stderrStr = errorBuffer.toString();
				AppContext.log("FB Warning: following appears on stderr:\n" + stderrStr);
			}
			

			// Only whole-project runs keep a copy named latest_findbugs_analysis.xml in the folder
			// from getTideDir, which the dialog's GUI button tooltip refers to. A failed copy is
			// printed and ignored.
			if (sourceNode == null)
			{
				try
				{
					FileUtils.copyFile(outputFile, new File(projectSettings.getTideDir(), "latest_findbugs_analysis.xml"));
				}
				catch (Exception e) {e.printStackTrace();}
			}
	}
	

	/**
	 * Prefers lib/findbugsGUI.jar and falls back to lib/findbugs.jar, throwing when neither
	 * exists. It passes findbugs.launchUI=2 where the analysis run passes 0.
	 */
	public static final void launchGui(File selectedDir)
	{
		try
		{
			ProjectSettings projectSettings = AppContext.getProjectSettings();
			File findbugsHome = new File(projectSettings.getSetting("FindBugs_path", FindBugsOptionsDialog.defaultHome));

			File findbugs = new File(findbugsHome, "lib/findbugsGUI.jar");
			if (!findbugs.exists())
				findbugs = new File(findbugsHome, "lib/findbugs.jar");
			if (!findbugs.exists())
				throw new Exception("Can't find either findbugs.jar or findbugsGUI.jar");

			
			List command = new ArrayList();
			command.add(projectSettings.getJavaFile().getAbsolutePath());
			command.add("-Xmx512m");
			
			command.add("-Dfindbugs.home=" + findbugsHome.getAbsolutePath());
			command.add("-Dfindbugs.launchUI=2");
			
			String language = projectSettings.getSetting("FindBugs_messagesLanguage", "en");
			command.add("-Duser.language=" + language);
			
			command.add("-jar");
			command.add(findbugs.getAbsolutePath());
			
			
			ProcessUtils.startProcessWithConsole("findbugsGUI", projectSettings.getSourceDir(), (String[]) command.toArray(new String[command.size()]));
		}
		catch (Throwable t) {throw sneakyThrow(t);}
	}
	
	/** rethrows any throwable, checked ones included, without declaring it */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
	{
		// Called as "throw sneakyThrow(t)", T is inferred as RuntimeException; the erased cast
		// lets the original throwable, checked or not, leave unchanged.
		throw (T) thrown;
	}
}
