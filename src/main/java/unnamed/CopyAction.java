/*
 * Opens the path completion popup for the editor pane and its document when triggered; the event
 * itself is not read.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CopyAction implements ActionListener {
    final EditorContext panel;

    CopyAction(EditorContext panel) {
        this.panel = panel;
    }

    @Override
    public void actionPerformed(final ActionEvent e) {
        CodeCompletion.showPathCompletion(panel.editorPane, panel.document);
    }
}
