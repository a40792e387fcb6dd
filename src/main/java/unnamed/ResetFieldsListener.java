/*
 * Copies the first entries of the owner's text field and combo lists into the name field and the
 * two main combos, then selects index 0.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComboBox;
import javax.swing.JTextField;

class ResetFieldsListener implements ActionListener {
    final FilterPanel owner;

    ResetFieldsListener(FilterPanel owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent ae) {
        // Needs non-empty lists whose first entries are a JTextField and JComboBoxes, or the get
        // or cast throws.
        owner.nameField.setText(((JTextField) owner.textFields.get(0)).getText());
        owner.firstCombo.setSelectedIndex(((JComboBox) owner.firstCombos.get(0)).getSelectedIndex());
        owner.secondCombo.setSelectedIndex(((JComboBox) owner.secondCombos.get(0)).getSelectedIndex());
        FilterPanel.selectIndex(owner, 0);
    }
}
