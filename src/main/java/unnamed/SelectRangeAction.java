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
        EditorHost editor = AppContext.getEditorHost();
        // Start and end are both the entry's end, made 0-based, which leaves an empty selection at
        // the node's end.
        editor.getTextSelector().selectRange(entry.getEndLine() - 1, entry.getEndOffset() - 1, entry.getEndLine() - 1, entry.getEndOffset() - 1);
    }
}
