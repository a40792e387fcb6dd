/*
 * Calls the owner search panel's searchAt with a text and index fixed at construction, so each
 * instance replays one stored pair.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SetItemAction implements ActionListener {
    final SearchPanel owner;
    final String text;
    final int index;

    SetItemAction(SearchPanel owner, String text, int index) {
        this.owner = owner;
        this.text = text;
        this.index = index;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        this.owner.searchAt(this.text, this.index);
    }
}
