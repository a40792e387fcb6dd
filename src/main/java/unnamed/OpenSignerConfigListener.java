/*
 * Button listener that opens a ProguardDialog owned by the jar creation dialog, using the current
 * project settings from the application context.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OpenSignerConfigListener implements ActionListener {
    final JarCreationDialog owner;

    OpenSignerConfigListener(JarCreationDialog dialog) {
        this.owner = dialog;
    }

    public void actionPerformed(ActionEvent event) {
        new ProguardDialog(this.owner, AppContext.getProjectSettings());
    }
}
