/*
 * Prints the word to standard output and opens an English Wikipedia search for it. Any failure is
 * printed and not rethrown.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OpenWikiAction implements ActionListener {
    final String word;
    final ContextMenuBuilder owner;

    OpenWikiAction(ContextMenuBuilder owner, String word) {
        this.owner = owner;
        this.word = word;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        try {
            System.out.println("open Wiki <" + word + ">");
            DesktopUtils.searchWikipedia(word, "en");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
