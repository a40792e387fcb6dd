/*
 * Added only to modeless dialogs. Each time the dialog gains focus, this logs the event and hands
 * focus back with transferFocusBackward.
 */
package unnamed;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class RefocusListener extends FocusAdapter {

	final ProgressDialog2 dialog;

	RefocusListener(ProgressDialog2 dialog) {
		this.dialog=dialog;
	}
	
	@Override
	public void focusGained(FocusEvent ev) {
		System.out.println("PMDialog gained focus"); //$NON-NLS-1$
		dialog.transferFocusBackward();
	}
}
