package unnamed;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;

/**
 * A window that shows rows of values (each row a list led by its index) in a sortable table; lines
 * can be removed and the visible rows exported to the clipboard as tab separated text.
 */
public class MainWindow extends JFrame {
    final JCheckBox limitBox = new JCheckBox("only the first", false);
    final JTextField limitField = new JTextField("100", 5);
    final JCheckBox headerBox = new JCheckBox("with header", true);
    final JCheckBox quoteBox = new JCheckBox("quote texts", false);
    final String[] columnNames;

    public MainWindow(String title, String[] columnNames, ArrayList rows) {
        super(title);
        this.columnNames = columnNames;
        final ListTableModel model = new ListTableModel(this, columnNames, rows);
        final RowMapper mapper = new RowMapper(model);
        final JTable table = new JTable(mapper);
        mapper.bindTable(table);
        table.addMouseListener(new RowPopupListener2(this, table, rows, mapper, model));
        add(new JScrollPane(table), BorderLayout.CENTER);
        final JPanel bottom = new JPanel(new FlowLayout(FlowLayout.LEFT));
        bottom.add(limitBox);
        bottom.add(limitField);
        bottom.add(new JLabel("rows"));
        bottom.add(headerBox);
        bottom.add(quoteBox);
        final JButton export = new JButton("Export to clipboard");
        export.addActionListener(new RowExportAction(this, table, rows, mapper));
        bottom.add(export);
        add(bottom, BorderLayout.SOUTH);
        setSize(800, 600);
        setLocationRelativeTo(null);
        setVisible(true);
    }

    /** Opens the visible rows of a table, each led by its model index, with the table's column names. */
    static MainWindow show(RowMapper mapper) {
        final FilterableTableModel model = mapper.getTableModel();
        final String[] names = new String[model.getColumnCount()];
        for (int c = 0; c < names.length; c++) names[c] = model.getColumnName(c);
        final ArrayList rows = new ArrayList();
        for (int i = 0; i < mapper.getRowCount(); i++) {
            final int m = mapper.toModelRow(i);
            final ArrayList row = new ArrayList();
            row.add(m);
            for (int c = 0; c < names.length; c++) row.add(model.getValueAt(m, c));
            rows.add(row);
        }
        return new MainWindow(mapper.getTitle(), names, rows);
    }

    /** Copies the rows (at most limit when it is not negative) as tab separated lines. */
    void export(List rows, int limit, boolean header, boolean quote) {
        final StringBuilder sb = new StringBuilder();
        if (header) {
            sb.append(quote ? "\"Index\"" : "Index");
            for (int i = 0; i < columnNames.length; i++) {
                sb.append('\t');
                sb.append(quote ? "\"" + columnNames[i] + "\"" : columnNames[i]);
            }
            sb.append('\n');
        }
        int n = 0;
        for (Object r : rows) {
            if (limit >= 0 && n++ >= limit) break;
            final List row = (List) r;
            for (int i = 0; i < row.size(); i++) {
                if (i > 0) sb.append('\t');
                final Object v = row.get(i);
                sb.append(quote && v instanceof String ? "\"" + ((String) v).replace("\"", "\"\"") + "\"" : String.valueOf(v));
            }
            sb.append('\n');
        }
        Clipboard2.copy(sb.toString());
        JOptionPane.showMessageDialog(this, Math.min(rows.size(), limit >= 0 ? limit : rows.size()) + " rows copied to the clipboard", "Export", JOptionPane.INFORMATION_MESSAGE);
    }
}
