package unnamed;

import java.awt.BorderLayout;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;

/**
 * A ListTableModel2 shown in a sortable table under a filter bar, as built by
 * ListTableModel2.createTablePanel().
 */
public class TablePanel {
    private final ListTableModel2 model;
    private final RowMapper rowMapper;
    private final JTable table;
    private final ValueCellRenderer formats;
    private final JPanel panel = new JPanel(new BorderLayout(0, 0));

    public TablePanel(ListTableModel2 model) {
        this.model = model;
        rowMapper = new RowMapper(model);
        table = new JTable(rowMapper);
        rowMapper.bindTable(table);
        formats = new ValueCellRenderer(rowMapper, table);
        panel.add(new SearchFilterPanel(rowMapper, true), BorderLayout.NORTH);
        panel.add(SwingUtils.styleScrollPane(new JScrollPane(table)), BorderLayout.CENTER);
    }

    public JComponent getComponent() {
        return panel;
    }

    public JTable getTable() {
        return table;
    }

    public RowMapper getRowMapper() {
        return rowMapper;
    }

    /**
     * The renderer of the table's cells; its setFormat(column, format) formats a model column.
     */
    public ValueCellRenderer getColumnFormats() {
        return formats;
    }

    /**
     * The row objects of the selected table rows.
     */
    public List getSelectedItems() {
        return model.getSelectedItems(table, rowMapper);
    }
}
