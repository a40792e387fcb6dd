/*
 * Starts a run of whatever the outline finds at the caret. It takes the caret's line and column,
 * shows a two-second notice, and hands both to a RunAtCaretThread. Without an open source only a
 * status-bar message is shown.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JWindow;

class RunAtCaretAction implements ActionListener {
    final EditorContext panel;

    RunAtCaretAction(EditorContext panel) {
        this.panel = panel;
    }

    @Override
    public void actionPerformed(final ActionEvent e) {
        if(panel.currentSource == null){
            AppContext.getMainWindow().getStatusBar().showMessage("tRun: no file", false, null);
        }else {
            final int pos[] = DocumentUtils.getLineAndColumn(panel.document, panel.editorPane.getCaretPosition());
            JWindow window = SwingUtils.showTimedMessage(2000L, "tRun starting ...", AppContext.getMainFrame());
            (new RunAtCaretThread(this, pos, window)).start();
        }
    }
}
