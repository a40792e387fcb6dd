/*
 * Close action for the word statistics dialog: it hides the dialog first, then disposes it to
 * release its window resources.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CloseListener2 implements ActionListener {

    final WordStatsDialog owner;

    CloseListener2(WordStatsDialog aThis) {
        owner = aThis;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        this.owner.setVisible(false);
        owner.dispose();
    }
}
