package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Opens the source that follows the edited one in the project tree. */
class JumpToNextSourceInTreeAction implements ActionListener {
    final EditorContext panel;

    JumpToNextSourceInTreeAction(EditorContext panel) {
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        openNeighbour(this.panel, true);
    }

    /** Opens the next (or previous) source file of the project tree after the edited one. */
    static void openNeighbour(EditorContext panel, boolean forward) {
        if (!(panel.currentSource instanceof SourceFile)) return;
        javax.swing.tree.DefaultMutableTreeNode n = (SourceFile) panel.currentSource;
        do {
            n = forward ? n.getNextLeaf() : n.getPreviousLeaf();
        } while (n != null && !(n instanceof SourceFile && ((SourceFile) n).isOpenable()));
        if (n != null) AppContext.getWorkspace().openSource((SourceFile) n, true);
    }
}
