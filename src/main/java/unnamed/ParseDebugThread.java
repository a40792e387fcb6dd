/*
 * Background worker that parses each source with parseAndReport, adds up the {warnings, errors,
 * exceptions} counts it returns and prints a summary on the console. It first clears the console
 * and writes a header with the file count. An exception that escapes one file is reported, and the
 * loop goes on to the next file. A cancel in the progress dialog ends the loop early, and the
 * finally block always closes the dialog.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;

final class ParseDebugThread extends Thread {
	final List sources;
	final ProgressDialog2 progressFrame;
	final boolean debugMode;
	ParseDebugThread(final List sources, final ProgressDialog2 progressFrame,boolean debugMode) {
		this.sources=sources;
		this.progressFrame=progressFrame;
		this.debugMode=debugMode;
	}

	@Override
	public void run() {
		try {
			final long t1 = System.currentTimeMillis();
			AppContext.getWorkbench().getConsole().document.replaceText("Parsing "+sources.size()+" java files\n");
			// Parser verbosity is forced off for this run, because DependencyThread switches it on
			// for incremental analysis.
			JavaParser.verbose = false;
			int warnings=0,errors=0,exceptions=0;
			for (Iterator it=sources.iterator();it.hasNext();) {
				final SourceFile source=(SourceFile)it.next();
				progressFrame.addProgress(1);
				progressFrame.setStatus(source.getQualifiedName());
				if (!progressFrame.isCancelled()) {
					try {
						// debugMode is passed as the dry-run flag, so in debug mode only parse
						// failures are counted and the later checks never add warnings.
						final int[] a=SourceParseTasks.parseAndReport(source,debugMode);
						warnings+=a[0];
						errors+=a[1];
						exceptions+=a[2];
					} catch (Exception e) {
						AppContext.getWorkbench().getConsole().document.appendError("\nPARSER ERROR\n"+source.getQualifiedName()+": "+e.getMessage());
						e.printStackTrace();
					}
				} else {
					AppContext.getWorkbench().getConsole().document.appendError("\nParsing cancelled by user.");
					break;
				}
			}
			// The total parse time is printed only when timing is enabled, while the warnings line
			// is always printed.
			if (AppContext.timing) AppContext.getWorkbench().getConsole().document.appendLine("\nTotal parse time = "+(System.currentTimeMillis()-t1)+" ms, ");
			AppContext.getWorkbench().getConsole().document.appendLine("\n"+warnings+" warnings.");
			// Error and exception totals are added in error style, and only when they are above
			// zero.
			if (errors>0) {
				AppContext.getWorkbench().getConsole().document.appendError(" "+errors+" errors.");
			}
			if (exceptions>0) {
				AppContext.getWorkbench().getConsole().document.appendError(" "+exceptions+" exceptions.");
			}
		} finally {
			progressFrame.closeAndTerminate();
		}
	}
}
