/*
 * Opens the code completion menu for the editor pane and its document; the event itself is not
 * read.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PasteAction implements ActionListener {
    final EditorContext panel;

    PasteAction(EditorContext panel) {
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        CodeCompletion.showCompletionMenu(panel.editorPane, panel.document);
    }
}
