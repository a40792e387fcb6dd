/*
 * Holds one component and, on any action, passes it to SysInternals.ensureConfigured; the event
 * itself is not read.
 */
package unnamed;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ComponentDisposeListener implements ActionListener{
    final Component component;
    
    ComponentDisposeListener(Component c) {
        this.component=c;
    }
    
    @Override
    public void actionPerformed(ActionEvent e) {
        SysInternals.ensureConfigured(component);
    }
}
