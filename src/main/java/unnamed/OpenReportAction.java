/*
 * Opens a new SyncManagerDialog, given the main frame from AppContext, each time it fires.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class OpenReportAction implements ActionListener {
    @Override
    public void actionPerformed(ActionEvent event) {
        AppContext mainFrame = AppContext.getMainFrame();
        new SyncManagerDialog(mainFrame);
    }
}
