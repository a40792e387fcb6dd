/*
 * Opens the shared TextDialog instance each time this action fires.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ExecuteListener implements ActionListener
{
public void actionPerformed(ActionEvent e)
{
	TextDialog.getInstance().open();
}
}
