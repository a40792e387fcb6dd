/*
 * Checks out the listener's files one by one on a background thread and reports progress as it
 * goes. It stops at the first file whose checkout returns a message.
 */
package unnamed;

import java.awt.EventQueue;
import java.util.Iterator;

class CheckoutTask implements Runnable {
	
	final ProgressDialog2 progress;
	final CheckoutListener parent;
	
	CheckoutTask(CheckoutListener parent, ProgressDialog2 dlg){
		this.parent = parent;
		this.progress = dlg;
	}
	
	public void run() {
		progress.startTimer();
		try {
			SourceFile sourceFile;
			for (Iterator i = parent.files.iterator(); i.hasNext();) {
				sourceFile = (SourceFile) i.next();
				progress.setMessage("Checking out " + sourceFile.getDisplayName());
				progress.addProgress(1);
				String ctMsg = VssCommands.checkout(sourceFile, progress);
				// A non-null result from VssCommands.checkout is treated as an error message, and
				// throwing it skips the remaining files.
				if (ctMsg != null) {
					throw new Exception(ctMsg);
				}
			}
		} catch (Exception e1) {
			e1.printStackTrace();
			// The dialog is Swing UI, so it is handed to the event thread rather than shown from
			// this worker thread.
			EventQueue.invokeLater(new CheckoutErrorDialog(this, e1));
			return;
		} finally {
			// The finally block runs on success and failure, even after the return in the catch.
			// So the dialog is closed and the summary refreshed either way.
			progress.closeAndTerminate();
			parent.panel.refreshSummary();
		}
	}
}
