/*
 * Opens the one-per-line argument editor on the VM arguments field and writes the space-joined
 * result back, unless the editor returns null because it was not confirmed.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class VmArgsListener implements ActionListener {
    final  TBenchDialog tBenchDialog;

    VmArgsListener(final TBenchDialog tBenchDialog) {
        this.tBenchDialog = tBenchDialog;
    }

    @Override
    public void actionPerformed(final ActionEvent e) {
        final String newArgs=tBenchDialog.editArgsInDialog(tBenchDialog.vmArgsField.getText(),"VM arguments (one per line)");
        if (newArgs==null) return;
        tBenchDialog.vmArgsField.setText(newArgs);
    }
}
