/*
 * Records a bookmark at the caret of the edited source. The caret offset becomes a line and
 * column, the user is asked for a description, and the entry is added to the shared bookmark store
 * under the source's qualified name.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

class AddBookmarkAction implements ActionListener {
    final EditorContext panel;

    AddBookmarkAction(EditorContext panel) {
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        if(panel.currentSource != null) {
            int pos [] = DocumentUtils.getLineAndColumn(panel.document, panel.editorPane.getCaretPosition());
            String desc = JOptionPane.showInputDialog(panel, "Bookmark description (optional)", "Add a Bookmark", JOptionPane.QUESTION_MESSAGE);
            // A cancelled dialog returns null, so no bookmark is added; an empty description is
            // still accepted.
            if(desc == null) {
                return;
            }
            AppContext.getBookmarkStore().addSourceEntry(new BookmarkEntry(panel.currentSource.getQualifiedName(), pos[0], pos[1], desc));
        }
    }
}
