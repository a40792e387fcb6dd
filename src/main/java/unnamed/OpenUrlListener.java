/*
 * Holds one url string and hands it to DesktopUtils.browseUrl on each action. It catches any
 * Exception and shows it via AppContext.showError with a guides-docs message.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

//------------------- To open the browser
final class OpenUrlListener implements ActionListener {

    final String url;

    OpenUrlListener(String url) {
        this.url = url;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        try {
            DesktopUtils.browseUrl(url);
        } catch (Exception x) {
            AppContext.showError(x, "Can't open browser to see JDK guides docs");
        }
    }
}
