/*
 * When the kind selector changes, it fills in the name for package-info (index 4) and shows the
 * option boxes only for class (index 0). It then revalidates and refreshes the preview.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPanel;

class TypeChangeListener implements ActionListener {
    final JPanel optionsPanel;
    final NewSourceDialog dialog;
    TypeChangeListener(NewSourceDialog dialog, JPanel optionsPanel) {
        this.dialog = dialog;
        this.optionsPanel = optionsPanel;
    }
    @Override
    public void actionPerformed(ActionEvent e) {
        if (dialog.typeCombo.getSelectedIndex() == 4) {
            dialog.nameField.setText("" + dialog.typeCombo.getSelectedItem());
        }
        // The name stays editable for every kind except package-info, whose name is fixed.
        dialog.nameField.setEditable(dialog.typeCombo.getSelectedIndex() != 4);
        optionsPanel.setVisible(dialog.typeCombo.getSelectedIndex() == 0);
        dialog.validateName();
        dialog.refreshPreview();
    }
}
