/*
 * Stores the referenced element's name as the outline's jump method, then opens the node's source
 * in the main window. The jump method is set before openSource is called, and the node's state is
 * not changed here.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Counterpart of DisableNodeAction. It applies the state named by elementRef.getName() to node.
 */
class EnableNodeAction implements ActionListener {
    final SourceNode node;
    final ElementRef elementRef;
    final ContextMenuBuilder owner;

    EnableNodeAction(ContextMenuBuilder owner, SourceNode node, ElementRef elementRef) {
        this.owner = owner;
        this.node = node;
        this.elementRef = elementRef;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // The element name is passed through as given; the outline decides what to do with it.
        AppContext.getMainWindow().getOutline().setJumpMethod(elementRef.getName());
        AppContext.getMainWindow().openSource(node, true);
    }
}
