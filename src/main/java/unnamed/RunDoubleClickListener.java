/*
 * On a double click of the run button, runs the workspace editor's current source, passing false,
 * null, null and false as the remaining arguments.
 */
package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class RunDoubleClickListener extends MouseAdapter {

    final NavigationToolBar toolbar;

    RunDoubleClickListener(NavigationToolBar toolbar) {
        this.toolbar = toolbar;
    }

    @Override
    public final void mouseClicked(MouseEvent e) {
        if (e.getClickCount() == 2) {
            AppContext.getWorkspace().runSource(AppContext.getWorkspace().getEditor().getCurrentSource(), false, null, null, false);
        }
    }
}
