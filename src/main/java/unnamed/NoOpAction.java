/*
 * Action that ignores its events, used to switch off the completion table's Enter key.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class NoOpAction extends AbstractAction {

    @Override
    public void actionPerformed(ActionEvent e) {
    	// Do nothing
	}
};
