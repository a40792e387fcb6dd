/*
 * Menu action that logs the fixed text and opens an English Wiktionary lookup for it; any
 * exception is printed rather than passed on.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SearchWiktionaryAction implements ActionListener {
    final String text;
    final TextSearchPanel panel;

    SearchWiktionaryAction(TextSearchPanel panel, String text) {
        this.panel = panel;
        this.text = text;
    }

    public void actionPerformed(ActionEvent evt) {
        try {
            System.out.println("open Wiktionary <" + text + ">");

            DesktopUtils.searchWiktionary(text, "en");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
