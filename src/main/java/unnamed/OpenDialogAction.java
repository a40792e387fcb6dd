package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OpenDialogAction implements ActionListener {
	final ReplacementRegistry registry;
	
	OpenDialogAction(ReplacementRegistry registry) {
		this.registry=registry;
	}
	
	@Override
	public void actionPerformed(ActionEvent ae) {
		// The constructor shows the modal dialog, so this returns only after it is closed, with
		// its changes taken into the registry; they are written for the next start.
		new AutoReplaceDialog();
		registry.save();
	}
}
