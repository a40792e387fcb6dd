/*
 * Starts the panel's command again when refresh or Enter in the command field fires; the event
 * itself is not read.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RunCommandAction implements ActionListener {
    final ProcessPanel2 panel;

    RunCommandAction(ProcessPanel2 panel) {
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        panel.startProcess();
    }
}
