/*
 * Action listener that shows and enables the dialog's custom manifest field only while the custom
 * manifest checkbox is selected, and hides and disables it otherwise.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ApplyOptionsListener implements ActionListener {
    final JarCreationDialog owner;

    ApplyOptionsListener(JarCreationDialog dialog) {
        this.owner = dialog;
    }

    public void actionPerformed(ActionEvent event) {
        this.owner.customManifestField.setControlsEnabled(this.owner.customManifest.isSelected());
        this.owner.customManifestField.setControlsVisible(this.owner.customManifest.isSelected());
    }
}
