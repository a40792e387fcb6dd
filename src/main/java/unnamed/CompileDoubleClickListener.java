/*
 * Commits pending edits in the workspace's current editor when the compile button is
 * double-clicked; single clicks are handled by the compile menu action.
 */
package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class CompileDoubleClickListener extends MouseAdapter {

    final NavigationToolBar toolbar;

    CompileDoubleClickListener(NavigationToolBar toolbar) {
        this.toolbar = toolbar;
    }

    @Override
    public final void mouseClicked(MouseEvent e) {
        // Only an exact count of 2 acts, so a triple click, which reports 3, does nothing.
        if (e.getClickCount() == 2) {
            AppContext.getWorkspace().getEditor().commitEdits();
        }
    }
}
