/*
 * Lets the user edit the space-separated list of file extensions to ignore, which is stored in the
 * project setting resources_ign_ext.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

class IgnoredExtensionsEditor implements ActionListener {
    final ProjectSettings settings;
    final JarCreationDialog owner;

    IgnoredExtensionsEditor(JarCreationDialog dialog, ProjectSettings projectSettings) {
        this.owner = dialog;
        this.settings = projectSettings;
    }

    public void actionPerformed(ActionEvent event) {
        // The prompt is prefilled with the stored list, or with .tmp .temp when none is stored.
        String exts = JOptionPane.showInputDialog(this.owner, "Enter the list of filename extensions to ignore, separated with spaces", this.settings.getSetting("resources_ign_ext", ".tmp .temp"));
        // Cancel returns null and leaves the setting unchanged; an empty entry is stored as it is.
        if (exts != null)
            this.settings.setSetting("resources_ign_ext", exts);
    }
}
