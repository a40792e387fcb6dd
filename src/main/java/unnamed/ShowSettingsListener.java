/*
 * Opens CategoryTableModel's dialog over the application's main frame whenever the action fires.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ShowSettingsListener implements ActionListener {
    final MessagesPanel panel;

    ShowSettingsListener(MessagesPanel messagesPanel) {
        panel = messagesPanel;
    }

    public void actionPerformed(ActionEvent e) {
        CategoryTableModel.showDialog(AppContext.getMainFrame());
    }
}
