/*
 * Asks for an optional bookmark description and adds a bookmark entry for the editor's current
 * source at the stored line to the active project.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

class AddBookmarkAction2 implements ActionListener {
    final int line;
    final LinePanel panel;

    AddBookmarkAction2(final LinePanel panel, int line){
        this.panel = panel;
        this.line = line;
    }

    public void actionPerformed(ActionEvent e) {
        String result = JOptionPane.showInputDialog(panel, "Bookmark description (optional)", "Add a Bookmark", JOptionPane.QUESTION_MESSAGE);
        // A null result means the dialog was cancelled, so nothing is added; an empty description
        // still creates the bookmark.
        if(result==null){return;}
         AppContext.getActualProject().addSourceEntry(new BookmarkEntry(panel.editor.getCurrentSource().getQualifiedName(), line, -1, result));
    }
}
