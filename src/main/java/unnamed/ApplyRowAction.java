/*
 * Menu action that hands the popup menu's secondModel and the first listed ColumnState's index and
 * name to ColumnData.apply.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

class ApplyRowAction implements ActionListener {
    final List items;
    final ColumnPopupMenu owner;

    ApplyRowAction(ColumnPopupMenu popupMenu, List items) {
        this.owner = popupMenu;
        this.items = items;
    }

    public void actionPerformed(ActionEvent actionEvent) {
        // Only element 0 of items is read; the rest of the list is ignored.
        ColumnData.apply(owner.secondModel, ((ColumnState) items.get(0)).index, ((ColumnState) items.get(0)).name);
    }
}
