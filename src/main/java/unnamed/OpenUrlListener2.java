/*
 * Like OpenLinkListener, an action opens the stored link with DesktopUtils.browseUrl, and failures
 * only print a stack trace.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class OpenUrlListener2 implements ActionListener {

    final String _link;

    OpenUrlListener2(String link) {
        this._link = link;
    }

    public void actionPerformed(ActionEvent e) {
        try {
            DesktopUtils.browseUrl(this._link);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
