/*
 * Menu action that logs the fixed text and opens an English Wikipedia search for it; any exception
 * is printed rather than passed on.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SearchWikipediaAction implements ActionListener {
    final String text;
    final TextSearchPanel panel;

    SearchWikipediaAction(TextSearchPanel panel, String text) {
        this.panel = panel;
        this.text = text;
    }

    public void actionPerformed(ActionEvent evt) {
        try {
            System.out.println("open Wiki <" + text + ">");

            DesktopUtils.searchWikipedia(text, "en");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
