/*
 * Menu action that calls setSortColumn on the popup menu's secondModel with the first listed
 * ColumnState's index and false.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

class DeselectRowAction implements ActionListener {
    final List items;
    final ColumnPopupMenu owner;

    DeselectRowAction(ColumnPopupMenu popupMenu, List items) {
        this.owner = popupMenu;
        this.items = items;
    }

    public void actionPerformed(ActionEvent actionEvent) {
        // Only the first element of items is read.
        owner.secondModel.setSortColumn(((ColumnState) items.get(0)).index, false);
    }
}
