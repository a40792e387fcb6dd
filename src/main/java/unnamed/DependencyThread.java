/*
 * Background worker that runs dependency analysis on each source in list order, moving the shared
 * progress dialog forward and labelling it once per file. It reads the dialog from slot 0 of the
 * array filled by DependencyProgressTask. A source that throws is reported on the console and
 * skipped, and a cancel ends the loop. The finally block always closes the dialog and clears the
 * main window's busy flag.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;

final class DependencyThread extends Thread {
	final boolean incrementalAnalysis;
	final List sources;
	final ProgressDialog2[] progressFrameProxy;
	DependencyThread(final boolean incrementalAnalysis,
			final List sources,
			final ProgressDialog2[] progressFrameProxy) {
		this.incrementalAnalysis=incrementalAnalysis;
		this.sources=sources;
		this.progressFrameProxy=progressFrameProxy;
	}

	@Override
	public void run() {
		try {
			final long t1 = System.currentTimeMillis();
			if (incrementalAnalysis) {
				// Only incremental runs switch parser verbosity on, and nothing here switches it
				// off again.
				JavaParser.verbose = true;
			}
			for (Iterator it=sources.iterator();it.hasNext();) {
				final SourceFile source=(SourceFile)it.next();
				// Progress moves forward before the cancel check, so the file on which a cancel is
				// noticed still counts as one step.
				progressFrameProxy[0].addProgress(1);
				progressFrameProxy[0].setStatus(source.getQualifiedName());
				if (!progressFrameProxy[0].isCancelled()) {
					try {
						DependencyAnalyzer.analyse(source,incrementalAnalysis);
					} catch (Exception e) {
						AppContext.getWorkbench().getConsole().document.appendError("PARSER ERROR\n"+source.getQualifiedName()+": "+e.getMessage());
						e.printStackTrace();
					}
				} else {
					AppContext.getWorkbench().getConsole().document.appendError("Parsing cancelled by user.");
					break;
				}
			}
			if (AppContext.timing) {
				final long t2 = System.currentTimeMillis();
				// The timing line is printed only when timing is enabled and the run took more
				// than 1000 ms.
				if (t2-t1>1000) {
					AppContext.getWorkbench().getConsole().document.appendLine("Total dependencies detecting time = "+(t2-t1)+" ms for "+sources.size()+" files");
				}
			}
		} finally {
			progressFrameProxy[0].closeAndTerminate();
			AppContext.getMainWindow().setBusy(false);
		}
	}
}
