/*
 * Shows both given buttons while the include resources checkbox is selected and hides them
 * otherwise. Both buttons follow the same checkbox state, so this listener shows and hides them
 * together.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;

class ToggleVisibilityListener implements ActionListener {
    final JButton toggleButton;
    final JButton otherButton;
    final JarCreationDialog owner;

    ToggleVisibilityListener(JarCreationDialog dialog, JButton button1, JButton button2) {
        this.owner = dialog;
        this.toggleButton = button1;
        this.otherButton = button2;
    }

    public void actionPerformed(ActionEvent event) {
        this.toggleButton.setVisible(this.owner.includeResources.isSelected());
        this.otherButton.setVisible(this.owner.includeResources.isSelected());
    }
}
