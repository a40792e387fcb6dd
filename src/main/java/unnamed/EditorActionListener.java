package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class EditorActionListener implements ActionListener {

    final KeyOptionsPanel owner;

    EditorActionListener(KeyOptionsPanel owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // the custom key field is only usable for the fifth key type
        owner.customKeyField.setEditable(owner.keyTypeCombo.getSelectedIndex() == 4);
        // Visibility follows the same index as editability, so the field is never shown read-only.
        owner.customKeyField.setVisible(owner.keyTypeCombo.getSelectedIndex() == 4);
        owner.update();
    }
}
