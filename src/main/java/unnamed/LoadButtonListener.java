/*
 * Button handler that calls the dialog's loadCode, which lets the user pick a stored snippet and
 * load it into the editor.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class LoadButtonListener implements ActionListener {
    final  TBenchDialog tBenchDialog;

    LoadButtonListener(final TBenchDialog tBenchDialog) {
        this.tBenchDialog = tBenchDialog;
    }

    @Override
    public void actionPerformed(final ActionEvent ev) {
        tBenchDialog.loadCode();
    }
}
