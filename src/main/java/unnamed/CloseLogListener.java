/*
 * Handles the close button of the optional log tab. It puts back the System.out and System.err
 * streams captured when the tab pane was built, prints a notice, dumps the log text when debug
 * mode is on, and then removes the log panel from its tab pane.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.PrintStream;

class CloseLogListener implements ActionListener {
    final PrintStream out;
    final PrintStream err;
    final SourceLookup owner;

    CloseLogListener(SourceLookup tabs, PrintStream savedOut, PrintStream savedErr) {
        owner = tabs;
        out = savedOut;
        err = savedErr;
    }

    @Override
    public void actionPerformed(ActionEvent arg0) {
        // The streams are restored before printing, so the notice and the dump go to the saved
        // streams.
        System.setOut(out);
        System.setErr(err);
        System.out.println("\n\ntIDE log tab has been closed, restoring the original System.out and err");
        if (AppContext.debugMode) {
            System.out.println("\n<OLD_CONTENT>\n" + owner.logPanel.document.getContentText() + "\n</OLD_CONTENT>\n");
        }

        // Removal comes last because the debug dump above still reads the panel's document.
        owner.remove(owner.logPanel);
    }
}
