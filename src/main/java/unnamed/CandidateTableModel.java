/*
 * Table model over the messages panel's shared list, filled from the MessageStore singleton.
 * reload holds the store's monitor while it clears that list and refills it from every per-file
 * list, then fires a full refresh. compareCells takes the same monitor while it reads rows. Rows
 * map one to one onto list entries, getValueAt answers columns 0 to 6, and removeCandidates drops
 * rows from both the store and the list.
 */
package unnamed;

import java.util.Collection;
import java.util.List;
import java.util.Set;

class CandidateTableModel extends FilterableTableModel {

    public void reload() {
        // collect the messages of all files
        synchronized (MessageStore.getInstance()) {
            // Clearing first makes each reload replace the list instead of appending; a message
            // held in two per-file lists appears twice.
            panel.messages.clear();

            for (String fn : (Set<String>) MessageStore.getInstance().messagesByFile.keySet()) {
                panel.messages.addAll((Collection) MessageStore.getInstance().messagesByFile.get(fn));
            }
        }
        refreshTable();
    }

    CandidateTableModel(MessagesPanel messagesPanel) {
        panel = messagesPanel;
    }

    final MessagesPanel panel;

    public int getRowCount() {
        return panel.messages.size();
    }

    public int getColumnCount() {
        return MessagesPanel.columnNames.length;
    }

    public LineMessage getCandidate(int row) {
        return (LineMessage) panel.messages.get(row);
    }

    /**
     * notifyChanged and notifyUnchanged bracket the whole removal, with the table refresh inside;
     * every selected entry must be a LineMessage or the cast throws.
     */
    public void removeCandidates(List selected) {
        notifyChanged();

        for (Object aSelected1 : selected) {
            LineMessage sel = (LineMessage) aSelected1;
            MessageStore.getInstance().removeMessage(sel);
        }

        panel.messages.removeAll(selected);

        fireTableDataChanged();

        notifyUnchanged();
    }

    public Object getValueAt(int row, int col) {
        // Rows outside 0..size-1 yield a "bad row:N" string instead of throwing, e.g. row 9 of a
        // 9-row list gives "bad row:9".
        if (row < 0) return "bad row:" + row;

        if (row >= panel.messages.size()) return "bad row:" + row;

        LineMessage c = (LineMessage) panel.messages.get(row);

        // Column 5 is an age, not a time: with now at 65000 ms and a timestamp of 5000,
        // formatDuration receives 60000.
        if (col == 0) return c.getSummary();
        else if (col == 1) return c.getMessage();
        else if (col == 2) return c.getWeight();
        else if (col == 3) return c.getToolName();
        else if (col == 4) return c.getCategory();
        else if (col == 5) return TimeUtils.formatDuration(System.currentTimeMillis() - c.timestamp);
        else if (col == 6) {
            // Relevant is tested first, so a category listed both as relevant and as ignored shows
            // "Relevant"; one in neither list shows "?".
            if (MessageStore.getInstance().getRelevantNames().contains(c.getCategory())) return "Relevant";
            else if (MessageStore.getInstance().getIgnoredNames().contains(c.getCategory())) return "Irrelevant";
            else return "?";
        } else return "?";
    }

    public void refreshTable() {
        fireTableDataChanged();
        notifyUnchanged();
    }

    public String getColumnName(int columnIndex) {
        if (columnIndex < 0 || columnIndex >= MessagesPanel.columnNames.length) return "??";
        return MessagesPanel.columnNames[columnIndex];
    }

    @Override
    public int getColumnWidth(int col) {
        if (col < 0 || col >= MessagesPanel.columnWidths.length) return -1;
        return MessagesPanel.columnWidths[col];
    }

/**
 * @param col  column number, from 0
 * @return comparison result
 */
    @Override
    public int compareCells(int row1, int row2, int col) {
        synchronized (MessageStore.getInstance()) {
            if (row1 >= panel.messages.size() || row2 >= panel.messages.size()) return 0;

            if (col == 0) {
                // by name, then by line number
                LineMessage m1 = (LineMessage) panel.messages.get(row1);
                LineMessage m2 = (LineMessage) panel.messages.get(row2);

                int r = m1.getBaseName().compareTo(m2.getBaseName());

                if (r != 0) return r;

                return compareDoubles((double) m1.getLineNumber(), (double) m2.getLineNumber());
            } else if (col == 5){
                LineMessage m1 = (LineMessage) panel.messages.get(row1);
                LineMessage m2 = (LineMessage) panel.messages.get(row2);

                // Timestamps sort ascending: 1000 against 2000 gives a negative result, so the
                // older message comes first; a null entry compares as equal.
                if (m1 != null && m2 != null) {
                    Long l1 = m1.timestamp;
                    Long l2 = m2.timestamp;
                    return l1.compareTo(l2);
                }
                return 0;
            } else {
                return super.compareCells(row1, row2, col);
            }
        }
    }

}
