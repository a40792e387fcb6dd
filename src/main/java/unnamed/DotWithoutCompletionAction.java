package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Types a dot without opening the completion. */
class DotWithoutCompletionAction implements ActionListener {
    final EditorContext panel;

    DotWithoutCompletionAction(EditorContext panel) {
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        if (!this.panel.editorPane.isEditable()) return;
        // Without the filter the typed dot does not open the completion popup.
        this.panel.document.setDocumentFilter(null);
        try {
            this.panel.editorPane.replaceSelection(".");
        } finally {
            this.panel.document.setDocumentFilter(this.panel.documentFilter);
        }
    }
}
