package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ShowDocumentAction implements ActionListener {
    final NavigationToolBar owner;

    ShowDocumentAction(NavigationToolBar owner) {
        this.owner = owner;
    }

    /**
     * Builds the dialog from all the project sources, ignored ones included, owned by the main
     * frame.
     */
    @Override
    public void actionPerformed(ActionEvent event) {
        SourceTreeModel tree = AppContext.getProject().projectTree;
        new PackagesDialog(tree.collectNodes(true), AppContext.getMainFrame());
    }
}
