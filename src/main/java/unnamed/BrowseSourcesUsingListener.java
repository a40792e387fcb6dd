/*
 * Menu action that opens a ProjectFilesDialog over the given list of sources that use f. The
 * dialog title holds the list size and f's label.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

/** listener for the "Browse..." menu item of the isUsedBy list */
final class BrowseSourcesUsingListener implements ActionListener {
    final ArrayList deb;
    final SourceFile f;

    BrowseSourcesUsingListener(ArrayList deb, SourceFile f) {
        this.deb = deb;
        this.f = f;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // In NavigationHistory.addDependencyItems this list is the same sorted copy that fills the
        // Is Used By submenu.
        ProjectFilesDialog fp = new ProjectFilesDialog(deb, AppContext.getFrame(), deb.size() + " sources using " + f.getLabel());
    }
}
