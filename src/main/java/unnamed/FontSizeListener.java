/*
 * Action that makes the owner dialog rewrite its details table, always with the count argument 25.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

//: Font size

class FontSizeListener implements ActionListener {

    final WordStatsDialog owner;

    FontSizeListener(WordStatsDialog aThis) {
        owner = aThis;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        owner.writeDetails(25);
    }
}
