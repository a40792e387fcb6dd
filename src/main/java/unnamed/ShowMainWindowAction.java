/*
 * Shows the single CountdownFrame instance by making it visible each time the action fires.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ShowMainWindowAction implements ActionListener {
    @Override
    public void actionPerformed(ActionEvent event) {
        CountdownFrame.getInstance().setVisible(true);
    }
}
