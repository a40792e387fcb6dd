/*
 * Keeps a set of components enabled or disabled by a combo box's selected index: on each action
 * event, every component is enabled when the index equals the target, or, with match false, when
 * it differs.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComboBox;
import javax.swing.JComponent;

final class EnableIfIndexMatches implements ActionListener {
    final JComponent[] cc;
    final boolean match;
    final JComboBox cb;
    final int index;

    EnableIfIndexMatches(JComponent[] cc, boolean match, JComboBox cb, int index) {
        this.cc = cc;
        this.match = match;
        this.cb = cb;
        this.index = index;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        for (JComponent c : cc) {
            if (match) c.setEnabled(cb.getSelectedIndex() == index);
            else c.setEnabled(cb.getSelectedIndex() != index);
        }
    }

}
