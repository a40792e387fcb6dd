/*
 * Adds cell comparison, text-based row filtering, a row-selection set and change-listener
 * notification on top of AbstractTableModel; subclasses supply the data through getValueAt,
 * getRowCount and getColumnCount. matchesAllFilters evaluates an array of ActiveFilter objects for
 * one row, handing each to matchesFilter, which compares the uppercased cell text from getCellText
 * with the uppercased filter value. notifyChanged and notifyUnchanged bracket a data change by
 * calling modelWillChange and modelChanged on a snapshot of the listeners. Selection is kept by
 * model row index in a set of its own, apart from any JTable selection.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;
import java.util.regex.Matcher;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.table.AbstractTableModel;
import javax.swing.text.JTextComponent;

public abstract class FilterableTableModel extends AbstractTableModel {

    /**
     * Guarded by synchronizing on the list itself; the notify methods copy it under the lock and
     * call listeners outside it, so a listener may register or unregister during a callback.
     */
    private final List listeners = new ArrayList();

    /**
     * Derives the class from row 0 only: an empty table gives Object, a null first cell gives
     * String, otherwise the runtime class of that cell, e.g. Integer for a first cell of 5.
     */
    public Class getColumnClass(int i) {
        if (getColumnCount() == 0 || getRowCount() == 0) return Object.class;
        Object o = getValueAt(0, i);
        if (o == null) return String.class;
        return o.getClass();
    }

    public int compareCells(int i, int j, int col) {
        Object o1 = getValueAt(i, col);
        Object o2 = getValueAt(j, col);
        // Nulls compare greater than any value, so they sort last in ascending order; two nulls
        // are equal.
        if (o1 == null && o2 == null) return 0;
        if (o1 == null) return 1;
        if (o2 == null) return -1;
        // compareTo is used only when both values have exactly the same class; an Integer 10
        // against a Long 9 falls through to the string fallback, where "10" sorts before "9".
        if (o1 instanceof Comparable && o1.getClass() == o2.getClass())
            return ((Comparable) o1).compareTo(o2);
        if (o1 instanceof Boolean && o2 instanceof Boolean)
            return compareBooleans(((Boolean) o1).booleanValue(), ((Boolean) o2).booleanValue());
        // Label and text-component texts compare ignoring case; the "" + prefix turns a null label
        // text into "null" instead of throwing.
        if (o1 instanceof JLabel && o2 instanceof JLabel)
            return ("" + ((JLabel) o1).getText()).compareToIgnoreCase("" + ((JLabel) o2).getText());
        if (o1 instanceof JTextComponent && o2 instanceof JTextComponent)
            return ((JTextComponent) o1).getText().compareToIgnoreCase(((JTextComponent) o2).getText());
        // Icons are ordered by width alone.
        if (o1 instanceof Icon && o2 instanceof Icon)
            return compareDoubles(((Icon) o1).getIconWidth(), ((Icon) o2).getIconWidth());
        // Last resort: case-sensitive comparison of the string forms.
        return ("" + o1).compareTo("" + getValueAt(j, col));
    }

    /**
     * Tests one row against one filter. Both sides are uppercased, the cell through getCellText,
     * so the text modes ignore case: filter "ab" in Contains mode matches cell "xAbx" because
     * "XABX" contains "AB". RegEx mode ignores the filter text and needs f.pattern to match the
     * whole uppercased cell.
     */
    boolean matchesFilter(int i, int column, String filter, ActiveFilter f) {
        // A null or empty filter accepts every row before the mode is consulted.
        if (filter == null || filter.equals("")) return true;
        // column -1 means: search in all columns
        if (column == -1) {
            // Recurses per column and stops at the first column that matches.
            for (int col = 0; col < getColumnCount(); col++) {
                if (matchesFilter(i, col, filter, f)) return true;
            }
            return false;
        }
        String searchString = filter.toUpperCase();
        String strValue = getCellText(i, column);
        switch (f.mode) {
            case Equals:
                if (strValue.equals(searchString))
                    return true;
                break;
            case Contains:
                if (strValue.indexOf(searchString) >= 0)
                    return true;
                break;
            case StartsWith:
                if (strValue.startsWith(searchString))
                    return true;
                break;
            case EndsWith:
                if (strValue.endsWith(searchString))
                    return true;
                break;
            case RegEx:
                // The assert only fires with assertions enabled; otherwise a null pattern simply
                // gives no match.
                assert f.pattern != null;
                if (f.pattern != null) {
                    Matcher matcher = f.pattern.matcher(strValue);
                    if (matcher.matches()) return true;
                }
                break;
        }
        // Any mode without a case above also rejects the row.
        return false;
    }

    /**
     * Combines filters as an OR of AND groups: a filter joined by And or AndNot is ANDed into the
     * group before it, any other join opens a new group, and the row passes if any group is true.
     * Example: A (Or) true, B (And) false, C (Or) true gives groups [false, true], so the row is
     * accepted. The first evaluated filter opens a group whatever its join. A null array, or one
     * whose filters are all exhausted, accepts the row.
     */
    public final boolean matchesAllFilters(int row, ActiveFilter[] allActiveFilters) {
        if (allActiveFilters == null) {
            return true;
        }
        List matchWithNext = new ArrayList();
        for (int filterIdx = 0; filterIdx < allActiveFilters.length; filterIdx++) {
            ActiveFilter activeFilter = allActiveFilters[filterIdx];
            // Exhausted filters are not evaluated but are still counted for this row.
            if (activeFilter.isExhausted()) {
                activeFilter.count++;
                continue;
            }
            boolean matches = matchesFilter(row, activeFilter.column, activeFilter.value, activeFilter);
            // Negation happens before grouping and counting, so count tallies rows that pass the
            // filter as configured.
            if (activeFilter.isNegated()) {
                matches = !matches;
            }
            if (matchWithNext.size() > 0 && (activeFilter.join == FilterJoin.And || activeFilter.join == FilterJoin.AndNot)) {
                matchWithNext.set(matchWithNext.size() - 1, (Boolean) matchWithNext.get(matchWithNext.size() - 1) && matches);
            } else {
                matchWithNext.add(matches);
            }
            if (matches) {
                activeFilter.count++;
            }
        }
        if (matchWithNext.isEmpty()) {
            return true;
        }
        boolean accepted = false;
        for (Iterator matchWithNextItr = matchWithNext.iterator(); matchWithNextItr.hasNext();) {
            Boolean match = (Boolean) matchWithNextItr.next();
            accepted = accepted || match;
        }
        return accepted;
    }

    /**
     * Default for no preferred width; ListTableModel2 overrides it.
     */
    public int getColumnWidth(int col) {
        return -1;
    }

    /**
     * A comparison involving NaN reaches -1 in both argument orders: (NaN, 1) and (1, NaN) both
     * give -1.
     */
    public static int compareDoubles(double d1, double d2) {
        if (d1 == d2) return 0;
        if (d1 > d2) return 1;
        return -1;
    }

    public int getColumnAlignment(int col) {
        return SwingConstants.LEFT;
    }

    /**
     * A null cell becomes "NULL"; uppercasing uses the default locale, matching what matchesFilter
     * does to the filter.
     */
    public String getCellText(int row, int i) {
        Object value = getValueAt(row, i);
        return ("" + value).toUpperCase();
    }

    /**
     * Model row indices stored as boxed Integers; selecting an index twice keeps one entry.
     */
    private HashSet selectedRows = new HashSet();

    public void setRowSelected(int i, boolean b) {
        if (b) {
            selectedRows.add(i);
        } else {
            selectedRows.remove(i);
        }
    }

    public boolean isRowSelected(int i) {
        return selectedRows.contains(i);
    }

    /**
     * Only deselects indices below the current row count; selected indices at or above it remain,
     * whereas resetState clears them all.
     */
    public void clearSelection() {
        for (int i = 0; i < getRowCount(); i++) {
            setRowSelected(i, false);
        }
    }

    /**
     * Orders false before true.
     */
    public static int compareBooleans(boolean x, boolean y) {
        if (x == y) return 0;
        if (x) return 1;
        return -1;
    }

    /**
     * Returns selected indices in ascending order, limited to those below getRowCount; no
     * selection gives an empty array.
     */
    public int[] getSelectedRows() {
        Vector selectedRows = new Vector();
        synchronized (this) {
            for (int i = 0; i < getRowCount(); i++) {
                if (isRowSelected(i)) {
                    selectedRows.add(i);
                }
            }
            int[] data = new int[selectedRows.size()];
            for (int i = 0; i < data.length; i++) {
                data[i] = (Integer) selectedRows.get(i);
            }
            return data;
        }
    }

    public void addChangeListener(ModelChangeListener modelChangeListener) {
        synchronized (listeners) {
            listeners.add(modelChangeListener);
        }
    }

    public void removeChangeListener(ModelChangeListener modelChangeListener) {
        synchronized (listeners) {
            listeners.remove(modelChangeListener);
        }
    }

    /**
     * Called before a change; each listener gets its own ChangeEvent, in reverse registration
     * order, from a snapshot, so listeners added during the loop are not called.
     */
    public void notifyChanged() {
        ModelChangeListener[] l;
        synchronized (listeners) {
            l = (ModelChangeListener[]) listeners.toArray(new ModelChangeListener[listeners.size()]);
        }
        for (int li = l.length - 1; li >= 0; li--) {
            l[li].modelWillChange(new ChangeEvent(this));
        }
    }

    /**
     * Drops every listener as well as the selection.
     */
    public void resetState() {
        synchronized (listeners) {
            listeners.clear();
        }
        selectedRows.clear();
    }

    /**
     * Counterpart of notifyChanged, called after the change, with the same snapshot and reverse
     * order.
     */
    public void notifyUnchanged() {
        ModelChangeListener[] l = null;
        synchronized (listeners) {
            l = (ModelChangeListener[]) listeners.toArray(new ModelChangeListener[listeners.size()]);
        }
        for (int li = l.length - 1; li >= 0; li--) {
            l[li].modelChanged(new ChangeEvent(this));
        }
    }
}
