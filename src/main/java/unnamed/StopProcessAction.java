/*
 * Stops the panel's running command: it appends an error-styled notice, destroys the process, then
 * writes and flushes one byte to its input. Exceptions are printed, not thrown.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class StopProcessAction implements ActionListener {
    final ProcessPanel2 panel;

    StopProcessAction(ProcessPanel2 panel) {
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        System.out.println("stopping " + panel.commandField.getText());
        // process is null only before the first run starts; after a run ends it still holds that
        // process.
        if (panel.process != null) {
            panel.document.appendError("Stopping (process destroyed)");
            System.out.println("kkk");
            try {
                panel.process.destroy();
                // Errors here, for example from an already closed stream, fall to the catch below.
                panel.process.getOutputStream().write(new byte[]{(byte) 3});
                panel.process.getOutputStream().flush();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }
}
