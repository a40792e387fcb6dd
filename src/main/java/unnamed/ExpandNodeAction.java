/*
 * Opens the node's source in the main window when the menu item is chosen, passing true as the
 * second argument to openSource.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ExpandNodeAction implements ActionListener {
    final SourceNode node;
    final ContextMenuBuilder owner;

    ExpandNodeAction(ContextMenuBuilder owner, SourceNode node) {
        this.owner = owner;
        this.node = node;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        AppContext.getMainWindow().openSource(node, true);
    }
}
