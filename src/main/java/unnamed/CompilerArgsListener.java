/*
 * Opens the dialog's one-per-line argument editor on the compiler arguments field, then writes the
 * edited text back into that field.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CompilerArgsListener implements ActionListener {
    final  TBenchDialog tBenchDialog;

    CompilerArgsListener(final TBenchDialog tBenchDialog) {
        this.tBenchDialog = tBenchDialog;
    }

    @Override
    public void actionPerformed(final ActionEvent e) {
        final String newArgs=tBenchDialog.editArgsInDialog(tBenchDialog.compilerArgsField.getText(),"Compiler arguments (one per line)");
        // A null result means the editor was closed without confirming, so the field keeps its old
        // text.
        if (newArgs==null) return;
        tBenchDialog.compilerArgsField.setText(newArgs);
    }
}
