package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComponent;

/**
 * Opens the owner toolbar's menu of opened documents, anchored on its recent button, which is cast
 * to JComponent for that call.
 */
class ToggleTitleAction implements ActionListener {
    final NavigationToolBar owner;

    ToggleTitleAction(NavigationToolBar owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        this.owner.showOpenedDocumentsMenu((JComponent) this.owner.recentButton);
    }
}
