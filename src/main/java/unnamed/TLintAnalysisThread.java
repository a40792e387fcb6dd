/*
 * Runs TLint over a list of source files on a background thread, adding one progress step per file
 * to the dialog and counting issues and failures. Each file goes to TLintAnalyzer.checkSource, and
 * its return value is added to the warnings total. An Exception or Error from one file is logged
 * and counted as an error, and the loop goes on to the next file. The finally block closes the
 * dialog and refreshes the message views even after a cancel. The totals then go to the status bar
 * when autoapply is set, or to the console otherwise.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;

/**
 * This thread allows to perform a static analysis of the files passed in the
 * constructor.
 * 
 * Progressbar and task management is also done here.
 */
final class TLintAnalysisThread extends Thread {

	/**
	 * Holds SourceFile objects; run casts each element to SourceFile.
	 */
	final List sources;
	final ProgressDialog2 dialog;
	final String msg;
	final boolean autoapply;

	TLintAnalysisThread( List sources, ProgressDialog2 dialog, String msg, boolean autoapply )
	{
		super();
		this.sources = sources;
		this.dialog = dialog;
		this.msg = msg;
		this.autoapply = autoapply;
	}

	@Override
	public void run() {
		int warnings = 0;
		int errors = 0;

		System.currentTimeMillis();

		try {
			// Check each file, canceled by user, etc
			for( Iterator it = sources.iterator(); it.hasNext(); ) {

				SourceFile sfile = (SourceFile) it.next();
				// Cancellation is checked before each file, so a file already being analyzed
				// finishes first; returning here skips the summary below.
				if(dialog.isCancelled()) {
					AppContext.getMainWindow().getConsole().document.appendError( "\nTLint analysis cancelled." );
					AppContext.getMainWindow().getStatusBar().showMessage( msg + ": cancelled.", true, StatusLabel.crossIcon );
					return; // finally is executed.
				}
				dialog.addProgress( 1 );
				// The count leaves out the file about to be checked: after two files with 2 and 1
				// warnings it reads "3 issues so far...".
				if(warnings > 0) {
					dialog.setStatus( "" + warnings + " issue" + (warnings == 1 ? "" : "s") + " so far..." );
				}

				// A failure in one file is counted in errors and the loop moves on; catching Error
				// as well means those do not end the run either.
				try {
					warnings += TLintAnalyzer.checkSource( sfile );

				} catch( Exception t ) {
					AppContext.logError( "" + sfile + ": TLint static analysis error" );
					AppContext.getMainWindow().getConsole().document.appendError( sfile.getFileName() + ": TLint analysis error." );
					t.printStackTrace();
					errors++;
				} catch( Error t ) {
					AppContext.logError( "" + sfile + ": TLint static analysis error" );
					AppContext.getMainWindow().getConsole().document.appendError( sfile.getFileName() + ": TLint analysis error." );
					t.printStackTrace();
					errors++;
				}
			}

		} finally {
			dialog.closeAndTerminate();

			// Finish task and display results ...

			MessageStore.getInstance().refreshViews();
		}

		// Auto-apply reports only on the status bar, for example compact "<msg>: 4 W, 1 E" or
		// "<msg>: 4 warnings and 1 error". The cross icon shows when there are any warnings or
		// errors, and the tick icon only when both are zero.
		if(autoapply) {
			if(errors > 0) {
				if(AppContext.compactLabels) {
					AppContext.getMainWindow().getStatusBar().showMessage(
							msg + ": " + warnings + " W, " + errors + " E", true, StatusLabel.crossIcon );
				} else {
					AppContext.getMainWindow().getStatusBar().showMessage(
							msg + ": " + warnings + " warning" + (warnings == 1 ? "" : "s") + " and " + errors + " error"
									+ (errors == 1 ? "" : "s"), true, StatusLabel.crossIcon );
				}
			} else {
				boolean hasWarnings = warnings > 0;
				if(AppContext.compactLabels) {
					AppContext.getMainWindow().getStatusBar().showMessage( msg + ": " + warnings + " W",
							true,
							(hasWarnings ? StatusLabel.crossIcon : StatusLabel.tickIcon) );

				} else if(hasWarnings) {
					AppContext.getMainWindow().getStatusBar().showMessage( msg + ": " + warnings
							+ " warning"
							+ (warnings == 1 ? "" : "s"), true, StatusLabel.crossIcon );
				} else {
					AppContext.getMainWindow().getStatusBar().showMessage( msg + ": Ok", true, StatusLabel.tickIcon );
				}
			}
		} else {
			// A manual run writes the totals to the console instead, e.g. "1 warning produced (see
			// messages tab).".
			AppContext.getMainWindow().getConsole().document.appendText( "\n" );

			if(errors > 0) {
				AppContext.getMainWindow().getConsole().document.appendError( "\nTLint: " + errors + " analysis error"
								+ (errors == 1 ? "" : "s") );
			}

			AppContext.getMainWindow().getConsole().document.appendText( "" + warnings + " warning" + (warnings == 1 ? "" : "s")
					+ " produced" + (warnings > 0 ? " (see messages tab)." : ".") );
		}

		if(warnings > 0) {
			// Clean messages panel's columns
			MessagesPanel.getInstance().scheduleColumnLayout();
			// Only a manual run switches to the messages panel; auto-apply leaves the current tab
			// as it is.
			if( !autoapply ) AppContext.getMainWindow().getOutputTabs().showMessagesPanel( false );
		}
	}

}
