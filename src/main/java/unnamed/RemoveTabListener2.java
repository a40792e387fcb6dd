/*
 * Removes the given component, and so its tab, from a ClosableTabbedPane when that tab's cross
 * button is pressed; the component reference identifies the tab.
 */
package unnamed;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RemoveTabListener2 implements ActionListener {

    final ClosableTabbedPane tabs;
    final Component component;

    RemoveTabListener2(ClosableTabbedPane tabs, Component component) {
        this.tabs = tabs;
        this.component = component;
    }

    public void actionPerformed(ActionEvent e) {
        this.tabs.remove(component);
    }
}
