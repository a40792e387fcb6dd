/*
 * Handles the view button by opening the current destination's index.html through the dialog.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ViewDocsListener implements ActionListener{
	
	final JavadocDialog dialog;
	
	ViewDocsListener(JavadocDialog dialog){
		this.dialog=dialog;
	}	
	
	public void actionPerformed(ActionEvent e) {
		dialog.viewDocs();
	}
}
