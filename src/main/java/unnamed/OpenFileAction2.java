/*
 * Opens the row's file with the system's default application. If that throws, it retries through
 * DesktopUtils.editFile with spaces in the path written as %20, and a second failure is only
 * printed.
 */
package unnamed;

import java.awt.Desktop;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OpenFileAction2 implements ActionListener {
    final FileEntry3 entry;
    final RowPopupMouseListener outer;

    OpenFileAction2(RowPopupMouseListener outer, FileEntry3 entry) {
        this.outer = outer;
        this.entry = entry;
    }

    public void actionPerformed(ActionEvent arg0) {
        try {
            assert (entry.file != null);
            if (entry.file != null)
                Desktop.getDesktop().open(entry.file);
        }
        catch (Exception ex) {
            ex.printStackTrace();
            try {
                DesktopUtils.editFile(("" + entry.file).replace(" ", "%20"), false);
            }
            catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }
}
