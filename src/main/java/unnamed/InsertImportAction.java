/*
 * Replaces the pane's current selection with an import header that ClassViewer.sortImports builds
 * from the chosen import line and the document's full text.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JTextPane;

class InsertImportAction implements ActionListener {
    final JTextPane pane;
    final String importLine;
    final StyleSheet editor;
    final ContextMenuBuilder owner;

    InsertImportAction(ContextMenuBuilder owner, JTextPane pane, String importLine, StyleSheet editor) {
        this.owner = owner;
        this.pane = pane;
        this.importLine = importLine;
        this.editor = editor;
    }

    @Override
    public void actionPerformed(final ActionEvent e) {
        // Read-only panes are left untouched.
        if (!pane.isEditable()) return;
        String sortedHeader = ClassViewer.sortImports(importLine, editor.getContentText());
        // A blank result means there is nothing to insert, so the selection is kept.
        if (sortedHeader.trim().isEmpty()) return;
        int selectionStart = pane.getSelectionStart();
        int selectionEnd = pane.getSelectionEnd();
        try {
            // With no selection, start equals end and zero characters are removed, so the header
            // is simply inserted at the caret.
            editor.remove(selectionStart, selectionEnd - selectionStart);
            editor.insertText(sortedHeader, selectionStart);
        } catch (Exception ex) {
            // A failure is printed with both selection offsets and is not rethrown.
            System.out.println("Can't insert new imports: " + selectionStart + " " + selectionEnd);
        }
    }
}
