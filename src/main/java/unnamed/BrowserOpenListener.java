/*
 * Opens a download link's URL in the system browser when its menu item is chosen, and reports any
 * failure in an error dialog.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

class BrowserOpenListener implements ActionListener {

    final DownloadLink item;

    BrowserOpenListener(JdkMenuListener parent, DownloadLink item) {
        this.parent = parent;
        this.item = item;
    }

    final JdkMenuListener parent;

    @Override
    public void actionPerformed(ActionEvent e) {
        try {
            DesktopUtils.browseUrl(item.url);
        } catch (Exception ex) {
            // Any exception from the browse call is caught, so the menu action shows its message
            // rather than failing silently.
            JOptionPane.showMessageDialog(null, "Can't open browser\nerr:" + ex.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
        }
    }

}
