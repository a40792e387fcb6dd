/*
 * Key action that opens a manual completion popup for the panel's current source at the caret,
 * with activateCompletion true and null text and key string.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Completion of types for the current project only
 */
class InsertTypeProjectOnlyAction implements ActionListener {
    final EditorContext panel;

    InsertTypeProjectOnlyAction(EditorContext panel) {
        super();
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // The caret offset is read when the key fires, so the popup anchors where the caret is
        // then.
        this.panel.completionManager
                .showPopup(
                        this.panel.currentSource,
                        this.panel.document,
                        this.panel.editorPane.getCaretPosition(),
                        /* activateCompletion */ true,
                        null,
                        /*manual*/true,
                        null /*keyString*/);
    }
}
