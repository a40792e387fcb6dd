package unnamed;

import javax.swing.AbstractButton;
import javax.swing.JTable;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Enables the buttons while the table has a selection: one selected row, or with multiSelect any
 * number of rows.
 */
class SelectionButtonToggler implements ListSelectionListener {
    final ListTableModel2 model;
    final JTable table;
    final boolean multiSelect;
    final AbstractButton[] buttons;

    SelectionButtonToggler(ListTableModel2 model, JTable table, boolean multiSelect, AbstractButton... buttons) {
        this.model = model;
        this.table = table;
        this.multiSelect = multiSelect;
        this.buttons = buttons;
        update();
    }

    public void valueChanged(ListSelectionEvent e) {
        update();
    }

    private void update() {
        final int n = table.getSelectedRowCount();
        final boolean enabled = multiSelect ? n > 0 : n == 1;
        for (AbstractButton b : buttons) {
            b.setEnabled(enabled);
        }
    }
}
