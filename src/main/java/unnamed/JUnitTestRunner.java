/*
 * Scans the given sources for JUnit tests and then either lists them or runs them in a new JVM,
 * reporting the results in the output panel and status bar. The constructor does all the work, so
 * building the object starts the scan, and runJUnit blocks until both output streams of the test
 * process have closed. Because of invokeAndWait and the thread joins, it must be started from a
 * worker thread, not the event thread. The progress dialog is closed on every path that returns
 * normally.
 */
package unnamed;

import java.awt.EventQueue;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class JUnitTestRunner
{
	public JUnitTestRunner(List allFiles, boolean showAsList, ProgressDialog2 progress)
	{
		progress.setMaximum(allFiles.size());
		progress.setMessage("Searching for jUnit tests");
		progress.showAfter(1000L);

		// The output tab is cleared and waits until that is done, so the results that follow are
		// not mixed with earlier text.
		final ConsoleDocument output = AppContext.getMainPanel().getOutputTabs().showOutPanel().document;
		try {
			EventQueue.invokeAndWait(new ClearOutputTask(this, output));
		} catch(Exception e) {
		}
		List sourcesToTest = new ArrayList();
		for(Object o : allFiles)
		{
			final SourceFile src = (SourceFile) o;
			progress.addProgress(1);
			if(progress.isCancelled()) {
				progress.closeAndTerminate();
				return;
			}
			
			// Ignored sources are skipped after the progress step, so the progress count still
			// reaches the total.
			if(src.isIgnored()) continue;
			try {
				// Cached dependency data is trusted only when it is not stale. Otherwise the
				// source text is searched for test markers.
				if(!src.dependencies.isStale() && src.dependencies.hasJUnitTests()) {
					sourcesToTest.add(src);
					continue;
				}
				String sourceCode = src.getSourceText();
				// These text checks are only heuristics. A file that merely mentions "@Test"
				// together with "org.junit" is counted as a test.
				if(sourceCode.contains("@Test") && sourceCode.contains("org.junit")) {
					sourcesToTest.add(src);
					continue;
				}
				if(sourceCode.contains("@org.junit.Test")) {
					sourcesToTest.add(src);
					continue;
				}
				if(sourceCode.contains("TestCase") && sourceCode.contains("org.junit")) {
					sourcesToTest.add(src);
					continue;
				}
				if(sourceCode.contains("extends TestCase")) {
					sourcesToTest.add(src);
					continue;
				}
			} catch(Exception e) {
				// A source that cannot be read is reported, and the scan moves on to the next one.
				output.appendError("Can't read content of " + src.getQualifiedName());
			}
		}
		if(sourcesToTest.isEmpty()) {
			output.appendError("There are no JUnit tests to run (no @org.junit.Test or TestCase).");
			AppContext.getMainPanel().getStatusBar().showMessage("No JUnit tests", true, null);
			progress.closeAndTerminate();
			return;
		}
		if(showAsList) {
			// In list mode the tests are only printed, as "\tat name" lines, and nothing is run.
			progress.closeAndTerminate();
			output.appendLine("" + sourcesToTest.size() + " sources to test with JUnit:\n");
			for(Object o : sourcesToTest)
			{
				output.appendLine("\tat " + ((SourceFile) o).getQualifiedName());
			}
			output.appendLine("");
		} else {
			output.appendLine("" + sourcesToTest.size() + " source" + (sourcesToTest.size() != 1? "s" : "") + " to test with JUnit:\n");
			// Names are echoed only when there are fewer than 5 sources, which keeps long runs
			// from flooding the output.
			if(sourcesToTest.size() < 5) {
				for(Object o : sourcesToTest)
				{
					output.appendLine("\tat " + ((SourceFile) o).getQualifiedName() + "");
				}
				output.appendLine("");
			}
			// Nothing is launched if the JUnitCore runner class cannot be found on the project
			// classpath.
			if(StaticImportResolver.findExactType("org.junit.runner.JUnitCore") == null) {
				output.appendError("ERROR: no jUnit present in the project. Please add junit.jar to the project classpath.");
				progress.closeAndTerminate();
				AppContext.getMainPanel().getStatusBar().showMessage("Error: jUnit missing in classpath", true, StatusLabel.clearIcon);
			} else {
				progress.closeAndTerminate();
				runJUnit(sourcesToTest, output);
			}
		}
	}

	void runJUnit(List sourcesToTest, ConsoleDocument output)
	{ 
		try
		{
			ProjectSettings s = AppContext.getProjectSettings();
			File javaWExe = s.getJavaRuntimeFile();

			List args = new ArrayList();
			args.add(javaWExe.getAbsolutePath());

			String vmArgs = s.getRuntimeOptions();
			if(vmArgs != null && vmArgs.length() > 0) {
				List split = ProjectUtils.splitArguments(vmArgs, false);
				args.addAll(split);
			}
			
			args.add("-ea");
			args.add("-classpath");
			List buildCP = s.getExtJars(false, true);
			// The classes directory is put first, so compiled project classes come before classes
			// in the external jars.
			buildCP.add(0, s.getClassesDir());
			String classPath = FileUtils.joinAbsolutePaths(buildCP, System.getProperty("path.separator"));
			args.add(classPath);

			args.add("org.junit.runner.JUnitCore");
			for(Object o : sourcesToTest)
			{
				SourceFile src = (SourceFile) o;
				args.add(src.getQualifiedName());
			}

			AppContext.log("Launch jUnit: " + args);
			// The process list taken before launch is passed to ProcessSession.create, which
			// likely uses it to tell the new JVM apart from processes that already existed.
			List preRef = null;
			File jps = s.getJpsFile();
			if(jps != null) {
				preRef = ProcessSession.listProcesses(jps);
			}
			
			ProcessBuilder pb = new ProcessBuilder( args );
			// Tests run with the project source directory as their working directory.
			pb.directory( s.getSourceDir() );

			Process pa = pb.start();
			ProcessSession session = ProcessSession.create(pa, "jUnit", true, preRef, jps);
			AppContext.getMainPanel().getProcessMonitor().addProcess("jUnit for " + sourcesToTest.size() + " classes", session, false);

			AppContext.getMainPanel().getOutputTabs().showOutPanel();
			
			String runId = "JUnit";
			StreamReaderThread t1 = new JUnitStreamReader( this, "", session.process.getInputStream(), AppContext.getMainPanel().getOutputPanel().document, false, "Stat run " + runId + " (in)");
			t1.start();
			StreamReaderThread t2 = new StreamReaderThread( "", session.process.getErrorStream(), 
					AppContext.getMainPanel().getOutputPanel().document, true, "Stat run " + runId + " (err)"
				);
			t2.start();
			
			// Both readers must finish before the output is examined. Otherwise the summary might
			// not have been written yet.
			t1.join();
			t2.join();
			
			AppContext.getMainPanel().getOutputTabs().showOutPanel();

			String text = output.getContentText();
			// Only the last 500 characters are searched. The summary starts 11 characters later,
			// just past "FAILURES!!!".
			int errPos = text.indexOf("FAILURES!!!", Math.max(0, output.getLength() - 500));
			if(errPos > 0) {
				String sum = output.textBetween( errPos + 11, output.getLength() ).trim();
				AppContext.getMainPanel().getStatusBar().showMessage("JUnit: " + sum, true, StatusLabel.crossIcon);
			} else {
				// The text from the "(" on is kept. Example: an output ending in "OK (3 tests)"
				// gives "JUnit passed (3 tests)".
				int sumPos = output.getContentText().indexOf("OK (", Math.max(0, output.getLength() - 100));
				if(sumPos >= 0) {
					String sum = output.textBetween( sumPos + 3, output.getLength() ).trim();
					AppContext.getMainPanel().getStatusBar().showMessage("JUnit passed " + sum, true, StatusLabel.tickIcon);
				} else
					AppContext.getMainPanel().getStatusBar().showMessage("JUnit ERRORS", true, StatusLabel.clearIcon);
			}
		} catch(Exception e) {
			e.printStackTrace();
			output.appendError("Can't launch JUnit: " + e.getMessage());
			AppContext.getMainPanel().getStatusBar().showMessage("JUnit ERROR", true, StatusLabel.clearIcon);
		}
	}

}
