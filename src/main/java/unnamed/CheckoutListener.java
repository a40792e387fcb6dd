/*
 * Starts a background checkout of a set of source files when the action fires. It sizes the
 * progress dialog to one step per file, then hands the work to CheckoutTask.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Set;

class CheckoutListener implements ActionListener {

	final String path;
	final Set files; //SourceFile
	final ResultsPanel panel;
	
	CheckoutListener(ResultsPanel panel, String path, Set files){
		this.panel = panel;
		this.path = path;
		this.files = files;
	}
		
	public void actionPerformed(ActionEvent e1) {
		final ProgressDialog2 dlg = new ProgressDialog2(AppContext
				.getFrame(), path);
		// One progress unit per file, because CheckoutTask adds 1 for each file it begins.
		dlg.setMaximum(files.size());
		final CheckoutTask ct = new CheckoutTask(this, dlg);
		AppContext.getApplication().runInBackground(ct);
	}

}
