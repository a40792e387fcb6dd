package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.regex.Pattern;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JDialog;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.ListSelectionModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Sorting and filtering view over a FilterableTableModel, shown with new JTable(mapper). View rows
 * map to model rows through an index that is rebuilt on every change of the model, the sort or the
 * filter; the table selection follows the model rows across those rebuilds.
 */
public class RowMapper extends AbstractTableModel implements TableModelListener, ModelChangeListener {

    private final FilterableTableModel model;
    /** Model row of each view row. */
    private int[] index = new int[0];
    /** View row of each model row, -1 when filtered out. */
    private int[] viewRows = new int[0];
    /** Model column of each view column; setVisibleColumns hides some. */
    private int[] columns = new int[0];
    /** Columns chosen with setVisibleColumns, or null for all model columns. */
    private int[] visibleColumns = null;
    private int sortColumn = -1;
    private boolean ascending = true;
    /** Sorted view column, shaded by ValueCellRenderer; -1 when unsorted. */
    public int highlightColumn = -1;

    private String filter1 = "", filter2 = "";
    private boolean filterAnd = true;
    private Pattern pattern1, pattern2;
    private int filterColumn = -1;
    private ActiveFilter[] activeFilters = null;

    private boolean inverted = false;
    /** Column names set with setColumnName, by model column. */
    private final java.util.Map names = new java.util.HashMap();
    private String title = "";
    private JTable table;
    private int[] savedSelection = null;
    private final MouseAdapter headerListener = new MouseAdapter() {
        public void mousePressed(MouseEvent e) {
            if (e.isPopupTrigger()) showColumnMenu(e);
        }

        public void mouseReleased(MouseEvent e) {
            if (e.isPopupTrigger()) showColumnMenu(e);
        }

        public void mouseClicked(MouseEvent e) {
            if (table == null || e.getButton() != MouseEvent.BUTTON1) return;
            int vc = table.getTableHeader().columnAtPoint(e.getPoint());
            if (vc < 0) return;
            int col = toModelColumn(table.convertColumnIndexToModel(vc));
            // A click on the sorted column flips the order, any other column sorts ascending.
            setSortColumn(col, col == sortColumn ? !ascending : true);
        }
    };

    public RowMapper(FilterableTableModel model) {
        this(model, -1, true);
    }

    public RowMapper(FilterableTableModel model, int sortCol, boolean ascending) {
        this.model = model;
        this.sortColumn = sortCol;
        this.ascending = ascending;
        showColumns(null);
        rebuildIndex();
        model.addTableModelListener(this);
        model.addChangeListener(this);
    }

    public FilterableTableModel getTableModel() {
        return model;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Binds the table: header clicks sort, and the column widths come from the model's
     * getColumnWidth (in characters).
     */
    public void bindTable(JTable table) {
        if (this.table != null) this.table.getTableHeader().removeMouseListener(headerListener);
        this.table = table;
        if (table.getModel() != this) table.setModel(this);
        table.getTableHeader().addMouseListener(headerListener);
        applyColumnWidths();
    }

    /**
     * The header popup: a check item per model column to show or hide it, and the columns dialog.
     */
    private void showColumnMenu(MouseEvent e) {
        JPopupMenu menu = new JPopupMenu();
        for (int c = 0; c < model.getColumnCount(); c++) {
            JCheckBoxMenuItem item = new JCheckBoxMenuItem(model.getColumnName(c), isColumnVisible(c));
            item.addActionListener(new ToggleListener4(this, c, item));
            menu.add(item);
        }
        menu.addSeparator();
        JMenuItem columns = new JMenuItem("Columns...");
        columns.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent ae) {
                showColumnsDialog();
            }
        });
        menu.add(columns);
        menu.show(e.getComponent(), e.getX(), e.getY());
    }

    /**
     * Lists the model columns with their visibility; the popup of the list sorts, hides, shows and
     * analyses the selected columns.
     */
    void showColumnsDialog() {
        ListTableModel2 selector = new ListTableModel2(3);
        selector.setColumnNames("#", "visible", "name");
        selector.setColumnWidths(3, 5, 20);
        selector.setEditableColumns(1);
        for (int c = 0; c < model.getColumnCount(); c++) {
            selector.getRows().add(new ColumnState(c, model.getColumnName(c), isColumnVisible(c), this));
        }
        RowMapper mapper = new RowMapper(selector);
        JTable list = new JTable(mapper);
        mapper.bindTable(list);
        list.setComponentPopupMenu(new ColumnPopupMenu(selector, list, mapper, this));
        JDialog d = new JDialog(table == null ? null : SwingUtilities.getWindowAncestor(table), "Columns of " + title);
        d.add(new JScrollPane(list));
        d.setSize(350, 400);
        d.setLocationRelativeTo(table);
        d.setVisible(true);
    }

    /**
     * Unbinds the table and stops listening to the model.
     */
    public void reset() {
        if (table != null) table.getTableHeader().removeMouseListener(headerListener);
        table = null;
        model.removeTableModelListener(this);
        model.removeChangeListener(this);
    }

    private void applyColumnWidths() {
        if (table == null) return;
        int charWidth = table.getFontMetrics(table.getFont()).charWidth('m');
        TableColumnModel cm = table.getColumnModel();
        for (int i = 0; i < cm.getColumnCount(); i++) {
            TableColumn tc = cm.getColumn(i);
            int w = model.getColumnWidth(toModelColumn(tc.getModelIndex()));
            if (w > 0) tc.setPreferredWidth(w * charWidth);
        }
    }

    public int getRowCount() {
        return index.length;
    }

    public int getColumnCount() {
        return columns.length;
    }

    public String getColumnName(int c) {
        Object name = names.get(toModelColumn(c));
        return name != null ? (String) name : model.getColumnName(toModelColumn(c));
    }

    /**
     * Shows the model column under another name.
     */
    public void setColumnName(int modelColumn, String name) {
        names.put(modelColumn, name);
        if (table != null && table.getColumnModel().getColumnCount() > 0) {
            for (int i = 0; i < table.getColumnModel().getColumnCount(); i++) {
                TableColumn tc = table.getColumnModel().getColumn(i);
                if (toModelColumn(tc.getModelIndex()) == modelColumn) tc.setHeaderValue(name);
            }
            table.getTableHeader().repaint();
        }
    }

    public Class getColumnClass(int c) {
        return model.getColumnClass(toModelColumn(c));
    }

    public Object getValueAt(int row, int c) {
        if (row < 0 || row >= index.length) return null;
        return model.getValueAt(index[row], toModelColumn(c));
    }

    public boolean isCellEditable(int row, int c) {
        return model.isCellEditable(toModelRow(row), toModelColumn(c));
    }

    public void setValueAt(Object value, int row, int c) {
        model.setValueAt(value, toModelRow(row), toModelColumn(c));
    }

    /**
     * @return the model row shown at this view row, or -1 when there is none.
     */
    public int toModelRow(int viewRow) {
        if (viewRow < 0 || viewRow >= index.length) return -1;
        return index[viewRow];
    }

    public int[] toModelRows(int[] viewRows) {
        int[] rows = new int[viewRows.length];
        for (int i = 0; i < viewRows.length; i++) rows[i] = toModelRow(viewRows[i]);
        return rows;
    }

    /**
     * @return the view row showing this model row, or -1 when it is filtered out.
     */
    public int toViewRow(int modelRow) {
        if (modelRow < 0 || modelRow >= viewRows.length) return -1;
        return viewRows[modelRow];
    }

    public int toModelColumn(int c) {
        if (c < 0 || c >= columns.length) return c;
        return columns[c];
    }

    /**
     * Shows only the given model columns, in that order.
     */
    public void setVisibleColumns(int[] modelColumns) {
        visibleColumns = modelColumns;
        showColumns(modelColumns);
        structureChanged();
    }

    public void showAllColumns() {
        setVisibleColumns(null);
    }

    public boolean isColumnVisible(int modelColumn) {
        return toViewColumn(modelColumn) >= 0;
    }

    /**
     * @return the column of this mapper showing the model column, or -1 when it is hidden.
     */
    public int toViewColumn(int modelColumn) {
        for (int i = 0; i < columns.length; i++) {
            if (columns[i] == modelColumn) return i;
        }
        return -1;
    }

    public List getColumnNames() {
        List names = new ArrayList();
        for (int i = 0; i < columns.length; i++) names.add(getColumnName(i));
        return names;
    }

    /**
     * Shows or hides one model column; shown columns keep the model order.
     */
    public void setColumnSelected(int modelColumn, boolean visible) {
        List shown = new ArrayList();
        for (int c = 0; c < model.getColumnCount(); c++) {
            if (c == modelColumn ? visible : isColumnVisible(c)) shown.add(c);
        }
        int[] cols = new int[shown.size()];
        for (int i = 0; i < cols.length; i++) cols[i] = (Integer) shown.get(i);
        setVisibleColumns(cols);
    }

    private void showColumns(int[] modelColumns) {
        if (modelColumns == null) {
            modelColumns = new int[model.getColumnCount()];
            for (int i = 0; i < modelColumns.length; i++) modelColumns[i] = i;
        }
        columns = modelColumns.clone();
        highlightColumn = -1;
        for (int i = 0; i < columns.length; i++) {
            if (columns[i] == sortColumn) highlightColumn = i;
        }
    }

    private void structureChanged() {
        rebuildIndex();
        fireTableStructureChanged();
        applyColumnWidths();
    }

    /**
     * Sorts on the given model column; -1 keeps the model order.
     */
    public void setSortColumn(int col, boolean ascending) {
        this.sortColumn = col;
        this.ascending = ascending;
        showColumns(columns);
        refresh();
    }

    public int getSortColumn() {
        return sortColumn;
    }

    /**
     * Filters on one or two terms, joined with AND or OR, in one model column or (-1) in all of
     * them. Terms match anywhere in the cell text, ignoring case; as regular expressions when
     * regex is set.
     */
    public void setFilter(String text, String and, boolean isAnd, boolean regex, int col) {
        filter1 = text == null ? "" : text.trim();
        filter2 = and == null ? "" : and.trim();
        filterAnd = isAnd;
        filterColumn = col;
        pattern1 = pattern2 = null;
        if (regex) {
            pattern1 = compile(filter1);
            pattern2 = compile(filter2);
        }
        refresh();
    }

    public void setFilter(String text, String and, boolean regex) {
        setFilter(text, and, true, regex, -1);
    }

    /**
     * Inverted, the text filter keeps the rows it does not match.
     */
    public void setInverted(boolean inverted) {
        this.inverted = inverted;
        refresh();
    }

    /**
     * Query filters on top of the text filter; null or empty accepts every row.
     */
    public void setActiveFilters(ActiveFilter[] filters) {
        activeFilters = filters == null || filters.length == 0 ? null : filters;
        refresh();
    }

    public ActiveFilter[] getActiveFilters() {
        return activeFilters;
    }

    private static Pattern compile(String s) {
        try {
            return Pattern.compile(s, Pattern.CASE_INSENSITIVE);
        } catch (Exception e) {
            // An unfinished expression is matched as plain text.
            return Pattern.compile(Pattern.quote(s), Pattern.CASE_INSENSITIVE);
        }
    }

    private boolean matches(int row, String term, Pattern p) {
        if (term.length() == 0) return true;
        int from = filterColumn < 0 ? 0 : filterColumn;
        int to = filterColumn < 0 ? model.getColumnCount() : filterColumn + 1;
        String up = term.toUpperCase();
        for (int c = from; c < to; c++) {
            String cell = model.getCellText(row, c);
            if (p != null ? p.matcher(cell).find() : cell.contains(up)) return true;
        }
        return false;
    }

    private boolean accepts(int row) {
        boolean ok;
        if (filter2.length() == 0) {
            ok = matches(row, filter1, pattern1);
        } else if (filter1.length() == 0) {
            ok = matches(row, filter2, pattern2);
        } else if (filterAnd) {
            ok = matches(row, filter1, pattern1) && matches(row, filter2, pattern2);
        } else {
            ok = matches(row, filter1, pattern1) || matches(row, filter2, pattern2);
        }
        if (inverted && (filter1.length() > 0 || filter2.length() > 0)) ok = !ok;
        return ok && model.matchesAllFilters(row, activeFilters);
    }

    private void rebuildIndex() {
        if (activeFilters != null) {
            for (ActiveFilter f : activeFilters) f.count = 0;
        }
        List rows = new ArrayList();
        int n = model.getRowCount();
        for (int i = 0; i < n; i++) {
            if (accepts(i)) rows.add(i);
        }
        if (sortColumn >= 0 && sortColumn < model.getColumnCount()) {
            Collections.sort(rows, new Comparator() {
                public int compare(Object a, Object b) {
                    int c = model.compareCells((Integer) a, (Integer) b, sortColumn);
                    return ascending ? c : -c;
                }
            });
        }
        int[] idx = new int[rows.size()];
        for (int i = 0; i < idx.length; i++) idx[i] = (Integer) rows.get(i);
        int[] views = new int[n];
        Arrays.fill(views, -1);
        for (int i = 0; i < idx.length; i++) views[idx[i]] = i;
        index = idx;
        viewRows = views;
    }

    /**
     * Empties the view until the next refresh.
     */
    public void clearRows() {
        index = new int[0];
        viewRows = new int[0];
    }

    /**
     * Filters and sorts the model rows again and tells the table, keeping its selection.
     */
    public void refresh() {
        int[] sel = selectedModelRows();
        rebuildIndex();
        fireTableDataChanged();
        restoreSelection(sel);
    }

    private int[] selectedModelRows() {
        if (table == null) return null;
        return toModelRows(table.getSelectedRows());
    }

    private void restoreSelection(int[] modelRows) {
        if (table == null || modelRows == null || modelRows.length == 0) return;
        ListSelectionModel sm = table.getSelectionModel();
        sm.setValueIsAdjusting(true);
        sm.clearSelection();
        for (int r : modelRows) {
            int v = toViewRow(r);
            if (v >= 0) sm.addSelectionInterval(v, v);
        }
        sm.setValueIsAdjusting(false);
    }

    public void modelWillChange(ChangeEvent e) {
        savedSelection = selectedModelRows();
    }

    public void modelChanged(ChangeEvent e) {
        restoreSelection(savedSelection);
        savedSelection = null;
    }

    public void tableChanged(TableModelEvent e) {
        if (e.getFirstRow() == TableModelEvent.HEADER_ROW || visibleColumns == null && columns.length != model.getColumnCount()) {
            showColumns(visibleColumns);
            structureChanged();
            return;
        }
        int[] sel = savedSelection != null ? savedSelection : selectedModelRows();
        rebuildIndex();
        fireTableDataChanged();
        restoreSelection(sel);
    }

    /**
     * The model column and width of each table column, in display order, as pairs.
     */
    public int[] getColumnOrder() {
        if (table == null) return new int[0];
        TableColumnModel cm = table.getColumnModel();
        int[] order = new int[cm.getColumnCount() * 2];
        for (int i = 0; i < cm.getColumnCount(); i++) {
            order[2 * i] = toModelColumn(cm.getColumn(i).getModelIndex());
            order[2 * i + 1] = cm.getColumn(i).getWidth();
        }
        return order;
    }

    /**
     * Restores what getColumnOrder gave; pairs for columns the table lacks are skipped.
     */
    public void setColumnOrder(int[] order) {
        if (table == null || order == null) return;
        TableColumnModel cm = table.getColumnModel();
        for (int i = 0; i + 1 < order.length && i / 2 < cm.getColumnCount(); i += 2) {
            for (int j = i / 2; j < cm.getColumnCount(); j++) {
                if (toModelColumn(cm.getColumn(j).getModelIndex()) == order[i]) {
                    cm.moveColumn(j, i / 2);
                    cm.getColumn(i / 2).setPreferredWidth(order[i + 1]);
                    break;
                }
            }
        }
    }
}
