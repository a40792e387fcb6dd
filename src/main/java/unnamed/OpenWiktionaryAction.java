/*
 * Prints the word to standard output and opens an English Wiktionary search for it. Any failure is
 * printed and not rethrown.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OpenWiktionaryAction implements ActionListener {
    final String word;
    final ContextMenuBuilder owner;

    OpenWiktionaryAction(ContextMenuBuilder owner, String word) {
        this.owner = owner;
        this.word = word;
    }

    @Override
    public void actionPerformed(ActionEvent arg)     {
        try {
            System.out.println("open Wiktionary <" + word + ">");
            DesktopUtils.searchWiktionary(word, "en");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
