/*
 * Menu action that opens index.html inside the entry's folder with the desktop's handler; any
 * failure is only printed as a stack trace.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

class OpenInBrowserListener implements ActionListener {
    final JavadocEntry entry;
    final DocTableMouseAdapter mouseAdapter;

    OpenInBrowserListener(DocTableMouseAdapter mouseAdapter, JavadocEntry entry) {
        this.mouseAdapter = mouseAdapter;
        this.entry = entry;
    }

    @Override
    public void actionPerformed(ActionEvent actionEvent) {
        try {
            DesktopUtils.openLocalFile(new File(entry.dir, "index.html"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
