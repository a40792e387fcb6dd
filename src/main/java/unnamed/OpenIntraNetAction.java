package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Opens the tCOM intranet file transfer window. */
class OpenIntraNetAction implements ActionListener {
    final BackupMenuListener owner;

    OpenIntraNetAction(BackupMenuListener owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        new TcomTransferDialog(AppContext.getMainFrame());
    }
}
