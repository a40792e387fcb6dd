/*
 * Hides the given component on any action event, such as a button click; the component is not
 * removed from its parent.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComponent;

final class HideOnClickListener implements ActionListener
{
	final JComponent target;
	HideOnClickListener(JComponent aComponent) {
		target = aComponent;
	}
	@Override
	public void actionPerformed(ActionEvent e) {
        target.setVisible(false);
    }
}
