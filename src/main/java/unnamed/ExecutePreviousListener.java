/*
 * Re-runs the last executed class with the arguments the host stored, or warns the user when
 * nothing has run yet.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

class ExecutePreviousListener implements ActionListener {
	final MainMenu outer;

	ExecutePreviousListener(MainMenu outer) {
		this.outer = outer;
	}

	public void actionPerformed(ActionEvent e) {
		if (outer.host.previousExecution == null) {
			JOptionPane
					.showMessageDialog(
							AppContext.getMainWindow(),
							"Alt+F10 re-executes the previous executed class...\n\nAt this point, no class has been yet executed, so\nuse Shift+F10 to execute the project, F10 for the displayed file. F11 for tRun.",
							"Execute previous", JOptionPane.WARNING_MESSAGE);
			return;
		}
		// The previousExecution array holds six values in a fixed layout: a String at 0, Booleans
		// at 1 and 2, Strings at 3 and 4, and a Boolean at 5. Any other layout fails the casts.
		outer.host.runClass((String) outer.host.previousExecution[0], ((Boolean) outer.host.previousExecution[1]), ((Boolean) outer.host.previousExecution[2]), (String) outer.host.previousExecution[3], (String) outer.host.previousExecution[4], ((Boolean) outer.host.previousExecution[5]));
	}
}
