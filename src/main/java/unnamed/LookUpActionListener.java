/*
 * Passes the selected text to the editor's highlightAll, or the identifier at the caret when
 * nothing is selected.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class LookUpActionListener implements ActionListener {
    final TextEditorDialog editor;

    LookUpActionListener(TextEditorDialog editor) {
        this.editor = editor;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        String identifier = "";
        int selectedChars = editor.textPane.getSelectionEnd() - editor.textPane.getSelectionStart();
        // An empty selection falls back to the identifier at the caret; if that lookup gives null,
        // nothing is highlighted.
        if (selectedChars > 0) {
            identifier = editor.textPane.getSelectedText();
        } else {
            identifier = DocumentUtils.getIdentifierAt(editor.document, editor.textPane.getCaretPosition());
        }
        if (identifier != null) {
            editor.highlightAll(identifier);
        }
    }
}
