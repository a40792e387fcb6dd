/*
 * Background worker that runs checkUnitTypes on each source, adds up the {warnings, errors,
 * exceptions} triples it returns and writes a summary to the console. The console is cleared first
 * and gets a header with the file count. If one file throws, the failure is reported and the loop
 * continues. A cancel in the progress dialog stops the loop, and the finally block always closes
 * the dialog.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;

final class ParseThread3 extends Thread {
	final List sources;
	final ProgressDialog2 progressFrame;
	final boolean debugMode;
	ParseThread3(final List sources, final ProgressDialog2 progressFrame,boolean debugMode) {
		this.sources=sources;
		this.progressFrame=progressFrame;
		this.debugMode=debugMode;
	}

	@Override
	public void run() {
		try {
			final long t1 = System.currentTimeMillis();
			AppContext.getWorkbench().getConsole().document.replaceText("Parsing "+sources.size()+" java files\n");
			JavaParser.verbose = false;
			int warnings=0,errors=0,exceptions=0;
			for (Iterator it=sources.iterator();it.hasNext();) {
				final SourceFile source=(SourceFile)it.next();
				progressFrame.addProgress(1);
				progressFrame.setStatus(source.getQualifiedName());
				if (!progressFrame.isCancelled()) {
					try {
						// With debugMode as the dry run, checkUnitTypes stops right after parsing,
						// so only parse failures are counted.
						final int[] a=SourceParseTasks.checkUnitTypes(source,debugMode);
						warnings+=a[0];
						errors+=a[1];
						exceptions+=a[2];
					} catch (Exception e) {
						AppContext.getWorkbench().getConsole().document.appendErrorText("\nPARSER ERROR\n"+source.getQualifiedName()+": "+e.getMessage());
						e.printStackTrace();
					}
				} else {
					AppContext.getWorkbench().getConsole().document.appendErrorText("\nParsing cancelled by user.");
					break;
				}
			}
			// The total time is printed on every run, whatever the value of AppContext.timing.
			AppContext.getWorkbench().getConsole().document.appendText("\nTotal time = "+(System.currentTimeMillis()-t1)+" ms, ");
			AppContext.getWorkbench().getConsole().document.appendText("\n"+warnings+" warnings.");
			if (errors>0) {
				AppContext.getWorkbench().getConsole().document.appendErrorText(" "+errors+" errors.");
			}
			if (exceptions>0) {
				AppContext.getWorkbench().getConsole().document.appendErrorText(" "+exceptions+" exceptions.");
			}
		} finally {
			progressFrame.closeAndTerminate();
		}
	}
}
