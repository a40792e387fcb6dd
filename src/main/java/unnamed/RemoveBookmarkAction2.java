/*
 * Deletes the given bookmark from the project's source entries, then refreshes the message views
 * and repaints the editor so the change is visible.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RemoveBookmarkAction2 implements ActionListener {
    final BookmarkEntry bookmark;
    final LinePanel panel;

    RemoveBookmarkAction2(LinePanel panel, BookmarkEntry bookmark) {
        this.panel = panel;
        this.bookmark = bookmark;
    }

    public void actionPerformed(ActionEvent e) {
        // The list removes the entry by equals, so only an entry equal to this bookmark goes.
        AppContext.getActualProject().getSourceEntries().remove(bookmark);
        MessageStore.getInstance().refreshViews();
        AppContext.getInstance().editorPanel.getEditorPane().repaint();
    }
}
