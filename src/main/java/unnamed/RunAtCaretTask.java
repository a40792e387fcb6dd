/*
 * On the event thread, looks up the outline node at the stored line and column of the current
 * source, builds a run action for it, and fires that action with the editor panel as the event
 * source. The notice window is disposed in every branch, and a status-bar message reports when
 * nothing can run.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.Action;

class RunAtCaretTask implements Runnable {
    final RunAtCaretThread thread;

    RunAtCaretTask(RunAtCaretThread thread) {
        this.thread = thread;
    }

    @Override
    public void run() {
        try {
            Action action = null;
            // The caret array holds the line at index 0 and the column at index 1, as
            // DocumentUtils.getLineAndColumn returned them.
            Node2 node2 = AppContext.getMainWindow().getOutline().findNode(thread.caret[0], thread.caret[1], thread.owner.panel.currentSource);
            if (node2 != null) {
                action = ActionBuilder.buildRunAction(node2);
            } else {
                thread.window.dispose();
                AppContext.getMainWindow().getStatusBar().showMessage("tRun: failed2_new, nothing to run at caret position", false, null);
            }
            if (action != null) {
                action.actionPerformed(new ActionEvent(thread.owner.panel, 0, "tRun_keyboard_launch"));
                thread.window.dispose();
            } else {
                thread.window.dispose();
                AppContext.getMainWindow().getStatusBar().showMessage("tRun: failed, nothing to run at caret position", false, null);
            }
        } catch (Exception ee) {
            // Exceptions from lookup or launch are printed and not rethrown into the event queue.
            ee.printStackTrace();
        }
    }
}
