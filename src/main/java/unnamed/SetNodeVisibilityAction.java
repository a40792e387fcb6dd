/*
 * Sets the node's compile state to CoverageState.No. The node must be a SourceFile, because it is
 * cast without a check.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SetNodeVisibilityAction implements ActionListener {
    final SourceNode node;
    final ContextMenuBuilder owner;

    SetNodeVisibilityAction(ContextMenuBuilder owner, SourceNode node) {
        this.owner = owner;
        this.node = node;
    }

    @Override
    public void actionPerformed(ActionEvent arg0) {
        ((SourceFile) node).setCompileState(CoverageState.No);
    }
}
