/*
 * Opens the second entry of the stored string array in the desktop browser; the first entry is not
 * read here. Failures are logged with that URL.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OpenUrlAction2 implements ActionListener {
    final String[] urls;
    final ContextMenuBuilder owner;

    OpenUrlAction2(ContextMenuBuilder owner, String[] ss) {
        this.owner = owner;
        this.urls = ss;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        try {
            DesktopUtils.browseUrl(urls[1]);
        } catch (Exception ex) {
            AppContext.logError(ex, "Can't open browser for " + urls[1]);
        }
    }
}
