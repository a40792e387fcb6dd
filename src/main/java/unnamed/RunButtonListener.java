/*
 * Run button handler that turns both combo selections into File paths and passes them to
 * compileAndRun along with the editor's current text.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

class RunButtonListener implements ActionListener {
    final  TBenchDialog tBenchDialog;

    RunButtonListener(final TBenchDialog tBenchDialog) {
        this.tBenchDialog = tBenchDialog;
    }

    @Override
    public void actionPerformed(final ActionEvent e) {
        // Concatenating with an empty string turns a null selection into the text "null" instead
        // of throwing, so a missing executable only fails later, when the process starts.
        final File javacExe=new File(""+ tBenchDialog.javacCombo.getSelectedItem());
        final File javaExe=new File(""+ tBenchDialog.javaExeCombo.getSelectedItem());
        tBenchDialog.compileAndRun(javacExe,javaExe, tBenchDialog.codeDocument.getContentText());
    }
}
