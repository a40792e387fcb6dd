/*
 * Action listener that passes its fixed url string to DesktopUtils.browseUrl each time it fires.
 * It reports any Exception through AppContext.showError with a tool-docs message.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class OpenToolDocsListener implements ActionListener {

    final String url;

    OpenToolDocsListener(String url) {
        this.url = url;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        try {
            DesktopUtils.browseUrl(url);
        } catch (Exception x) {
            AppContext.showError(x, "Can't open browser to see JDK tool docs");
        }
    }
}
