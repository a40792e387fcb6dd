package unnamed;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JTable;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/** Highlights in the sources tree the contexts of the selected term clusters. */
class ClusterSelectionListener implements ListSelectionListener {
    final SemanticAnalysisDialog owner;
    final ListTableModel2 model;
    final JTable table;
    final RowMapper rowMapper;

    ClusterSelectionListener(SemanticAnalysisDialog owner, ListTableModel2 model, JTable table, RowMapper rowMapper) {
        this.owner = owner;
        this.model = model;
        this.table = table;
        this.rowMapper = rowMapper;
    }

    public void valueChanged(ListSelectionEvent e) {
        if (e.getValueIsAdjusting()) return;
        final List names = new ArrayList();
        for (Object o : model.getSelectedItems(table, rowMapper)) {
            for (Object w : ((StatRow) o).words) {
                names.add(((SourceGroup) w).name);
            }
        }
        AppContext.getProjectWindow().getSourcesPanel().expandNames(names);
    }
}
