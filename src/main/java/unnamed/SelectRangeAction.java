package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SelectRangeAction implements ActionListener {
    final Node2 entry;
    final AstOutlinePanel owner;

    SelectRangeAction(AstOutlinePanel panel, Node2 entry) {
        this.owner = panel;
        this.entry = entry;
    }

    public void actionPerformed(ActionEvent evt) {
        EditorContext editor = AppContext.getEditorPanel();
        // The entry's end, made 0-based: the caret goes to the node's end.
        editor.goTo(entry.getEndLine() - 1, entry.getEndOffset() - 1);
    }
}
