/*
 * Menu action that opens a ProjectFilesDialog over the given list of sources used by f. The dialog
 * title holds the list size and f's label.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

/** listener for the "Browse..." menu item of the uses list */
final class BrowseSourcesUsedListener implements ActionListener {
    final ArrayList dep;
    final SourceFile f;

    BrowseSourcesUsedListener(ArrayList dep, SourceFile f) {
        this.dep = dep;
        this.f = f;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // In NavigationHistory.addDependencyItems the list passed here is the same sorted copy
        // that fills the Uses submenu.
        ProjectFilesDialog fp = new ProjectFilesDialog(dep, AppContext.getFrame(), dep.size() + " sources used by " + f.getLabel());
    }
}
