/*
 * Reports which of the owner's first combos fired by passing that combo's position in
 * owner.firstCombos to FilterPanel.selectIndex.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComboBox;

class ComboIndexListener implements ActionListener {
    final JComboBox box;
    final FilterPanel owner;

    ComboIndexListener(FilterPanel owner, JComboBox box) {
        this.owner = owner;
        this.box = box;
    }

    @Override
    public void actionPerformed(ActionEvent ae) {
        // indexOf returns -1 when this box is not in owner.firstCombos, and that -1 is passed on
        // unchanged.
        final int index = owner.firstCombos.indexOf(box);

        FilterPanel.selectIndex(owner, index);
    }
}
