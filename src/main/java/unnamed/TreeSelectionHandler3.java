package unnamed;

import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;

/** Shows the source selected in the sources tree in the editor; selected packages are only selected. */
class TreeSelectionHandler3 implements TreeSelectionListener {
    final SourcesPanel panel;

    TreeSelectionHandler3(SourcesPanel panel) {
        this.panel = panel;
    }

    @Override
    public void valueChanged(TreeSelectionEvent e) {
        final SourceFile node = panel.getSelectedNode();
        // The source already in the editor is skipped: opening a source selects it in this tree.
        if (node != null && node.isOpenable() && node != AppContext.getEditorPanel().getCurrentSource()) {
            AppContext.getMainFrame().openSource(node, false);
        }
    }
}
