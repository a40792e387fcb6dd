/*
 * On each property change it receives, resizes the panel to its preferred size and passes it to
 * WindowPlacement.alignTopRight against the parent component with offset (0, 30).
 */
package unnamed;

import java.awt.Component;
import java.awt.Point;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JPanel;

final class PopupPositionListener implements PropertyChangeListener {
    final JPanel panel;
    final Component parentComponent;

    PopupPositionListener(JPanel panel, Component component) {
        this.panel = panel;
        this.parentComponent = component;
    }

    public final void propertyChange(PropertyChangeEvent event) {
        // Resizing first lets the alignment use the new size.
        panel.setSize(panel.getPreferredSize());
        WindowPlacement.alignTopRight(panel, parentComponent, new Point(0, 30));
    }
}
