/*
 * Builds a new popup from the current project's general utility items on every press and shows it
 * to the right of the utilities button.
 */
package unnamed;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.JPopupMenu;

class UtilitiesMenuAction implements ActionListener {

    final NavigationToolBar toolbar;

    UtilitiesMenuAction(NavigationToolBar toolbar) {
        this.toolbar = toolbar;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        JPopupMenu m = new JPopupMenu();
        List<Component> list = MenuItemFactory.
                createUtilityItems(AppContext.getProject());
        for (Component i : list) {
            // A null entry marks a separator, so the list [a, null, b] gives a, a separator, then
            // b.
            if (i == null) {
                m.addSeparator();
                continue;
            }
            m.add(i);
        }
        m.show(toolbar.utilitiesButton, toolbar.utilitiesButton.getWidth(), 0);

    }
}
