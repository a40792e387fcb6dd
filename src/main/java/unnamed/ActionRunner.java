/*
 * Saves the editor's content on every action event it receives, by calling the editor's save
 * method.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ActionRunner implements ActionListener {
    final TextEditorDialog editor;

    ActionRunner(TextEditorDialog editor) {
        this.editor = editor;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        editor.save();
    }
}
