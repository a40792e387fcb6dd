package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Redoes the last undone edit of the {@link EditorContext}
 */
class UndoAction implements ActionListener {

    final EditorContext panel ;

    UndoAction(EditorContext panel) {
        super();
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent e){
        // The check makes the key do nothing when there is no redo available.
        if(panel.document.hasRedo())
            panel.document.redo();
    }
}
