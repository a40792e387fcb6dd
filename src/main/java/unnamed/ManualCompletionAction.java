/*
 * Key action that asks the panel's completion manager for local-variable completion in the panel's
 * document, at the caret of the current source.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ManualCompletionAction implements ActionListener {
    final EditorContext panel;

    ManualCompletionAction(EditorContext panel) {
        super();
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        this.panel.completionManager.showLocalVariablesCompletion(
                this.panel.currentSource,
                this.panel.document,
                this.panel.editorPane.getCaretPosition()
        );
    }
}
