/*
 * Button handler that asks the owning dialog to show what the selected java executable prints for
 * -help.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class VmHelpListener implements ActionListener {
    final  TBenchDialog tBenchDialog;

    VmHelpListener(final TBenchDialog tBenchDialog) {
        this.tBenchDialog = tBenchDialog;
    }

    @Override
    public void actionPerformed(final ActionEvent e) {
        tBenchDialog.showVmOptions();
    }
}
