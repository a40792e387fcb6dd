/*
 * Opens the stored link through DesktopUtils.browseUrl when an action fires; any exception is
 * printed and otherwise ignored, so the UI keeps running.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class OpenLinkListener implements ActionListener {

    final String _link;

    OpenLinkListener(String link) {
        _link = link;
    }

    public void actionPerformed(ActionEvent e) {
        try {
            DesktopUtils.browseUrl(this._link);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
