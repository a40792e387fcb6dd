/*
 * Reacts to key releases in the dialog's name field: the name package-info selects the
 * package-info kind, otherwise the name is validated, the preview rebuilt, and Enter confirms.
 */
package unnamed;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class NameKeyListener extends KeyAdapter {
    final NewSourceDialog dialog;
    NameKeyListener(NewSourceDialog dialog) {
        this.dialog=dialog;
    }

    @Override
    public void keyReleased(KeyEvent e) {
        if (dialog.getSourceName().equals("package-info")) {
            dialog.typeCombo.setSelectedIndex(4);
            dialog.typeCombo.requestFocus();
        } else {
            // A _Test suffix ticks unit test and clears main method, but only while a project is
            // open and unit test is still unticked.
            if (dialog.getSourceName().endsWith("_Test") && AppContext.getContext().getCurrentProject() != null && !dialog.unitTestBox.isSelected()) {
                dialog.unitTestBox.setSelected(true);
                dialog.mainMethodBox.setSelected(false);
            }
            dialog.validateName();
            dialog.refreshPreview();
            if (e.getKeyCode() == KeyEvent.VK_ENTER) {
                dialog.createButtons.confirm();
            }
        }
    }
}
