/*
 * Builds a new popup from the current project's Java utility items on every press and shows it to
 * the right of the Java utilities button.
 */
package unnamed;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.JPopupMenu;

class JavaUtilitiesMenuAction implements ActionListener {

    final NavigationToolBar toolbar;

    JavaUtilitiesMenuAction(NavigationToolBar toolbar) {
        this.toolbar = toolbar;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        JPopupMenu m = new JPopupMenu();
        List<Component> list = MenuItemFactory.
                createJavaUtilityItems(AppContext.getProject());
        for (Component i : list) {
            // A null entry marks a separator, so the list [a, null, b] gives a, a separator, then
            // b.
            if (i == null) {
                m.addSeparator();
                continue;
            }
            m.add(i);
        }

        m.show(toolbar.javaUtilitiesButton, toolbar.javaUtilitiesButton.getWidth(), 0);

    }
}
