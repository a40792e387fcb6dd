/*
 * Runnable that calls an action's actionPerformed with a null event, for deferred execution
 * through invokeLater.
 */
package unnamed;

import javax.swing.AbstractAction;

final class RunActionTask implements Runnable {
    final AbstractAction action;

    RunActionTask(AbstractAction action) {
        this.action = action;
    }

    public void run() {
        action.actionPerformed(null);
    }
}
