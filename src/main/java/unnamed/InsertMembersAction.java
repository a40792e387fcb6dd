/*
 * Delegates to ClassViewer.insertMembers with the stored editor, line, node, flag and type,
 * passing false as the last argument. InsertMembersAllAction makes the same call with true.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class InsertMembersAction implements ActionListener {
    final StyleSheet editor;
    final int line;
    final SourceNode node;
    final boolean flag;
    final Class type;
    final ContextMenuBuilder owner;

    InsertMembersAction(ContextMenuBuilder owner, StyleSheet editor, int line, SourceNode node, boolean flag, Class type) {
        this.owner = owner;
        this.editor = editor;
        this.line = line;
        this.node = node;
        this.flag = flag;
        this.type = type;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        ClassViewer.insertMembers(editor, line, node, flag, type, false);
    }
}
