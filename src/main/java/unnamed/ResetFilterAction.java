/*
 * An action listener that sets the project's splash image to the empty string, which the scan
 * summary then shows as NONE DEFINED.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ResetFilterAction implements ActionListener {

    final ResourcesDialog owner;

    ResetFilterAction(ResourcesDialog outer) {
        this.owner = outer;
    }

    @Override
    public void actionPerformed(ActionEvent ev) {
        AppContext.getProject().setSplashImage("");
    }
}
