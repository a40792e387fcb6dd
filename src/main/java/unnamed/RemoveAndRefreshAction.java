/*
 * Selects the given message in the messages panel and shows that panel in the output tabs; nothing
 * is removed or refreshed here.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RemoveAndRefreshAction implements ActionListener {
    final LineMessage message;
    final LinePanel panel;

    RemoveAndRefreshAction(final LinePanel panel, LineMessage message){
        this.panel = panel;
        this.message = message;
    }

    public void actionPerformed(ActionEvent e) {
        MessagesPanel.getInstance().selectMessage(message);
        AppContext.getInstance().getOutputTabs().showMessagesPanel(true);
    }
}
