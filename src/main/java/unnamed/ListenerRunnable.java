/*
 * Calls the wrapped listener with a null event, so any listener passed in must cope with a null
 * ActionEvent.
 */
package unnamed;

import java.awt.event.ActionListener;

class ListenerRunnable implements Runnable
{
	final ActionListener listener;
	final ProjectSettingsDialog dialog;
	ListenerRunnable(final ProjectSettingsDialog dlg, final ActionListener l) { this.dialog = dlg; this.listener = l; }
	@Override
	public void run()
	{
		listener.actionPerformed(null);
	}
}
