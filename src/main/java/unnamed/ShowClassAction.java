/*
 * Opens the stored class in ClassViewer when the menu item is chosen.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ShowClassAction implements ActionListener {
    final Class type;
    final ContextMenuBuilder owner;

    ShowClassAction(ContextMenuBuilder owner, Class type) {
        this.owner = owner;
        this.type = type;
    }

    @Override
    public void actionPerformed(ActionEvent arg0) {
        ClassViewer.showClass(type);
    }
}
