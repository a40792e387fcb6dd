/*
 * Opens a KeyOptionsPanel with false, the window that contains the main frame, and the string
 * "tide".
 */
package unnamed;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class OpenCollaborationAction implements ActionListener {
    @Override
    public void actionPerformed(ActionEvent event) {
        new KeyOptionsPanel(false, SwingUtils.getParentWindow((Component) AppContext.getMainFrame()), "tide");
    }
}
