/*
 * Calls showStatistics(true) on the messages panel whenever the action fires.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RefreshListener4 implements ActionListener {
    final MessagesPanel panel;

    RefreshListener4(MessagesPanel messagesPanel) {
        panel = messagesPanel;
    }

    public void actionPerformed(ActionEvent e) {
        panel.showStatistics(true);
    }
}
