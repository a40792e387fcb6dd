/*
 * Enables every component in the array while the master button is selected and disables them while
 * it is not, re-evaluating on each change event the button fires.
 */
package unnamed;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

final class EnableIfSelected implements ChangeListener {
    final JComponent[] cc;
    final AbstractButton master;

    EnableIfSelected(JComponent[] cc, AbstractButton master) {
        this.cc = cc;
        this.master = master;
    }

    @Override
    public final void stateChanged(ChangeEvent e) {
        for (JComponent c : cc) {
            c.setEnabled(master.isSelected());
        }
    }
}
