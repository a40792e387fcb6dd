/*
 * Forwards each action event to the owning dialog's execute method, which asks for run settings
 * and starts the jar.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ExecuteListener2 implements ActionListener {

	final JarExplorer dialog;
	ExecuteListener2(final JarExplorer dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void actionPerformed(final ActionEvent actionEvent) {
		dialog.execute();
	}
}
