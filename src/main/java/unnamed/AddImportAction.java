/*
 * Handles a context-menu choice for a source node according to the modifier key. Ctrl copies the
 * node's qualified name to the clipboard, Shift adds a wildcard import of its package, and a plain
 * click imports the node itself into the host's current source.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AddImportAction implements ActionListener {
    final SourceNode node;
    final ContextMenuBuilder owner;

    AddImportAction(ContextMenuBuilder owner, SourceNode node) {
        this.owner = owner;
        this.node = node;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        if (SwingUtils.isCtrlPressed(e)) {
            Clipboard2.copy(node.getQualifiedName());
        } else if (SwingUtils.isShiftPressed(e)) {
            // Example: a raw package name of a.b gives the import text a.b.*; with its semicolon.
            CodeCompletion.addImport(node.getRawPackageName() + ".*;", owner.host.getDocument(), owner.host.getCurrentSource());
        } else {
            CodeCompletion.addImport(node.getQualifiedName() + ";", owner.host.getDocument(), owner.host.getCurrentSource());
        }
    }
}
