/*
 * Action owned by an UndoJumpPopupListener: with Shift held it reloads the Cobertura cache if
 * stale, otherwise it opens the Cobertura settings dialog for the current project.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RunActionListener implements ActionListener  {
    final UndoJumpPopupListener owner;
    RunActionListener( final UndoJumpPopupListener owner){
        this.owner = owner;
    }
    @Override
    public void actionPerformed(ActionEvent e) {
        // The modifier check picks the branch; the two cases are exclusive.
        if ( SwingUtils.isShiftPressed(e)) {
            CoberturaCache.reloadIfStale();
        } else{
            ExternalToolDialogs.showCoberturaSettings(AppContext.getMainFrame(), AppContext.getCurrentProject());
        }
    }
}
