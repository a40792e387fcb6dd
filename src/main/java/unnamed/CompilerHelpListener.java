/*
 * Button handler that asks the owning dialog to list the compiler's options, which it gets by
 * running the selected javac with -help and then -X.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CompilerHelpListener implements ActionListener {
    final  TBenchDialog tBenchDialog;

    CompilerHelpListener(final TBenchDialog tBenchDialog) {
        this.tBenchDialog = tBenchDialog;
    }

    @Override
    public void actionPerformed(final ActionEvent e) {
        tBenchDialog.showCompilerOptions();
    }
}
