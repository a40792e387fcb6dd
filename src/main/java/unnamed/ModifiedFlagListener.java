/*
 * Marks the editor as changed on the first text insertion or removal by appending " [*]" to the
 * title, unless it is already there, and setting modified. Once the flag is true, further events
 * do nothing until the editor clears it.
 */
package unnamed;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

class ModifiedFlagListener implements DocumentListener {
    final TextEditorDialog editor;

    ModifiedFlagListener(TextEditorDialog editor) {
        this.editor = editor;
    }

    @Override
    public final void insertUpdate(DocumentEvent e) {
        updateModified();
    }

    public void updateModified() {
        if (!editor.modified) {
            if (!editor.getTitle().endsWith(" [*]"))
                editor.setTitle(editor.getTitle() + " [*]");
            editor.modified = true;
        }
    }

    @Override
    public final void removeUpdate(DocumentEvent e) {
        updateModified();
    }

    @Override
    public final void changedUpdate(DocumentEvent e) {
    }
}
