/*
 * Refills an AutoComplete list with the distinct values of the table column chosen in a combo box,
 * or empties the list when no column is chosen.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Set;

import javax.swing.JComboBox;

class ComboSelectionListener implements ActionListener {
    final JComboBox box;
    final AutoComplete selectionList;
    final FilterPanel owner;

    ComboSelectionListener(FilterPanel owner, JComboBox box, AutoComplete selectionList) {
        this.owner = owner;
        this.box = box;
        this.selectionList = selectionList;
    }

    @Override
    public void actionPerformed(ActionEvent ae) {
        final int index = box.getSelectedIndex();
        // Index 0 and -1 (no selection) both clear the list; any other combo index i maps to table
        // column i - 1, so index 3 reads column 2.
        if (index <= 0) {
            selectionList.setItems(new String[0]);
        } else {
            final Set<String> distinctValues = ColumnData.distinctValues(owner.model.getTableModel(), index - 1);
            selectionList.setItems(distinctValues);
        }
    }
}
