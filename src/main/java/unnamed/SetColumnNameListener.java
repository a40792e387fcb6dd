/*
 * Renames one column of the owner's model to a fixed value when the action fires; the column index
 * and the new name are both captured at construction.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SetColumnNameListener implements ActionListener {
    final int column;
    final String value;
    final FilterPanel owner;

    SetColumnNameListener(FilterPanel owner, int column, String value) {
        this.owner = owner;
        this.column = column;
        this.value = value;
    }

    @Override
    public void actionPerformed(ActionEvent ae) {
        ColumnData.setColumnName(owner.model, column, value);
    }
}
