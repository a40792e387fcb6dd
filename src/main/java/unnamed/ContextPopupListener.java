package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.List;

import javax.swing.JPopupMenu;
import javax.swing.JTable;

/** Context menu of the contexts table: opens the selected contexts. */
class ContextPopupListener extends MouseAdapter {
    final SemanticAnalysisDialog owner;
    final ListTableModel2 model;
    final JTable table;
    final RowMapper rowMapper;

    ContextPopupListener(SemanticAnalysisDialog owner, ListTableModel2 model, JTable table, RowMapper rowMapper) {
        this.owner = owner;
        this.model = model;
        this.table = table;
        this.rowMapper = rowMapper;
    }

    private void showPopup(MouseEvent e) {
        final List selected = model.getSelectedItems(table, rowMapper);
        if (selected.isEmpty()) return;
        final JPopupMenu popup = new JPopupMenu();
        for (Object o : selected) {
            popup.add(owner.createMenuItem(((SourceGroup) o).name));
        }
        popup.show(table, e.getX(), e.getY());
    }

    @Override
    public void mousePressed(MouseEvent e) {
        if (e.isPopupTrigger()) showPopup(e);
    }

    @Override
    public void mouseReleased(MouseEvent e) {
        if (e.isPopupTrigger()) showPopup(e);
    }
}
