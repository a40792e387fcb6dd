/*
 * Appends the clipboard text to the end of the editor's document on each action.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ClipboardAppendListener implements ActionListener {
    final TextEditorDialog editor;

    ClipboardAppendListener(TextEditorDialog editor) {
        this.editor = editor;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        String clipboardText = Clipboard2.getClipboardText();
        // Null or empty clipboard text is skipped; otherwise a CRLF line break goes in front of
        // the text.
        if (clipboardText != null && clipboardText.length() > 0) {
            editor.document.appendText("\r\n" + clipboardText);
        }
    }
}
