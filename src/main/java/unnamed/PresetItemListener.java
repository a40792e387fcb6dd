/*
 * Puts a preset regex chosen from the menu into the search field, switching regex mode on first
 * and resetting the group choice.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PresetItemListener implements ActionListener {
    final String[] preset;
    final PresetMenuListener owner;

    PresetItemListener(PresetMenuListener pm, String[] ps) {
        owner = pm;
        preset = ps;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        if (!owner.dialog.regexCheckBox.isSelected()) {
            // doClick fires the checkbox's listeners, so dependent dialog state updates as if the
            // user had clicked it.
            owner.dialog.regexCheckBox.doClick();
        }
        owner.dialog.groupComboBox.setSelectedIndex(0);

        owner.dialog.searchField.setText(preset[1]);
        owner.dialog.searchField.requestFocus();
    }
}
