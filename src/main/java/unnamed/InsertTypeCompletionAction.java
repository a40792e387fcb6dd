/*
 * Key action that opens the completion popup at the current caret of the panel's current source as
 * a manual request, with activateCompletion false and no text or key string.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Completion of types
 */
class InsertTypeCompletionAction implements ActionListener {
    final EditorContext panel;

    InsertTypeCompletionAction(EditorContext panel) {
        super();
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Of the arguments, only activateCompletion differs from InsertTypeProjectOnlyAction,
        // which passes true.
        this.panel.completionManager
                .showPopup(
                        this.panel.currentSource,
                        this.panel.document,
                        this.panel.editorPane.getCaretPosition(),
                        /* activateCompletion */ false,
                        null,
                        /*manual*/true,
                        null);
    }
}
