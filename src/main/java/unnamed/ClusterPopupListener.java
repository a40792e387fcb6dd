package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.List;

import javax.swing.JPopupMenu;
import javax.swing.JTable;

/** Context menu of the neighbourhood table: the contexts of the selected term clusters, to open. */
class ClusterPopupListener extends MouseAdapter {
    final SemanticAnalysisDialog owner;
    final ListTableModel2 model;
    final JTable table;
    final RowMapper rowMapper;

    ClusterPopupListener(SemanticAnalysisDialog owner, ListTableModel2 model, JTable table, RowMapper rowMapper) {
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
            final StatRow row = (StatRow) o;
            popup.add(row.path + ": " + row.words.size() + " contexts");
            for (Object w : row.words) {
                popup.add(owner.createMenuItem(((SourceGroup) w).name));
            }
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
