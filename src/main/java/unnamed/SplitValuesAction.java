/*
 * Menu action that runs ColumnData.splitValues on the secondModel's table model for the first
 * listed column and shows the ValueFormatter output in a new frame.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

class SplitValuesAction implements ActionListener {
    final List items;
    final ColumnPopupMenu owner;

    SplitValuesAction(ColumnPopupMenu popupMenu, List items) {
        this.owner = popupMenu;
        this.items = items;
    }

    public void actionPerformed(ActionEvent actionEvent) {
        SwingUtils.createFrame("Splitted values", ValueFormatter.format(ColumnData.splitValues(owner.secondModel.getTableModel(), ((ColumnState) items.get(0)).index, true)), false);
    }
}
