/*
 * Inverse of the selected variant: on each change event from the master button, every component is
 * enabled only while that button is unselected, and disabled otherwise.
 */
package unnamed;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

final class EnableIfUnselected implements ChangeListener {
    final JComponent[] cc;
    final AbstractButton master;

    EnableIfUnselected(JComponent[] cc, AbstractButton master) {
        this.cc = cc;
        this.master = master;
    }

    @Override
    public final void stateChanged(ChangeEvent e) {
        for (JComponent c : cc) {
            c.setEnabled(!master.isSelected());
        }
    }
}
