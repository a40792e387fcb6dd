package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Opens a context of the semantic analysis: the source, or selects the package in the tree. */
class MenuItemListener implements ActionListener {
    final SemanticAnalysisDialog dialog;
    final String name;

    MenuItemListener(SemanticAnalysisDialog dialog, String name) {
        this.dialog = dialog;
        this.name = name;
    }

    public void actionPerformed(ActionEvent e) {
        final SourceNode source = AppContext.getProject().projectTree.resolveClass(name, "");
        if (source != null) {
            AppContext.getMainFrame().openSource(source, true);
            return;
        }
        final SourceNode pkg = AppContext.getProject().projectTree.findPackage(name, false);
        if (pkg instanceof SourceFile) AppContext.getProjectWindow().getSourcesPanel().selectSource((SourceFile) pkg, true);
    }
}
