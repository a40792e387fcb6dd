/*
 * Menu action that opens a web search for the fixed text in the browser.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URLEncoder;

class SearchGoogleAction implements ActionListener {
    final String text;
    final TextSearchPanel panel;

    SearchGoogleAction(TextSearchPanel panel, String text) {
        this.panel = panel;
        this.text = text;
    }

    public void actionPerformed(ActionEvent evt) {
        try {
            // The text is URL-encoded as UTF-8 so spaces and symbols stay intact in the query; any
            // failure is only printed.
            DesktopUtils.browseUrl("http://www.google.ch/search?q=" + URLEncoder.encode(text, "UTF-8"));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
