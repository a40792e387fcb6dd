package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ShowDocumentAction implements ActionListener {
    final NavigationToolBar owner;

    ShowDocumentAction(NavigationToolBar owner) {
        this.owner = owner;
    }

    /**
     * Builds the dialog from the packages the project tree returns for true, owned by the main
     * frame.
     */
    @Override
    public void actionPerformed(ActionEvent event) {
        ProjectSourceTree tree = AppContext.getProject().getFileUsageCounts().getProjectTree();
        new PackagesDialog(tree.getPackages(true), AppContext.getMainFrame());
    }
}
