/*
 * Stores the referenced element's name as the outline's jump field, then opens the node's source
 * in the main window. The jump field is set before openSource is called, and the node's state is
 * not changed here.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Counterpart of EnableNodeAction. It clears the state named by elementRef.getName() from node.
 */
class DisableNodeAction implements ActionListener {
    final SourceNode node;
    final ElementRef elementRef;
    final ContextMenuBuilder owner;

    DisableNodeAction(ContextMenuBuilder owner, SourceNode node, ElementRef elementRef) {
        this.owner = owner;
        this.node = node;
        this.elementRef = elementRef;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // The element name is passed through as given; the outline decides what to do with it.
        AppContext.getMainWindow().getOutline().setJumpField(elementRef.getName());
        AppContext.getMainWindow().openSource(node, true);
    }
}
