/*
 * Key action that filters the messages view to the current source's qualified name and then shows
 * the messages panel.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Shows the messages of the current source
 */
class ViewMessagesAction implements ActionListener {
    final EditorContext panel;

    ViewMessagesAction(EditorContext panel) {
        super();
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // With no current source nothing happens, and the filter and panel stay as they were.
        if (this.panel.currentSource != null) {
            AppContext.getMainWindow().getMessagesView().setFilter(this.panel.currentSource.getQualifiedName());
            AppContext.getMainWindow().getOutputTabs().showMessagesPanel(true);
        }
    }
}
