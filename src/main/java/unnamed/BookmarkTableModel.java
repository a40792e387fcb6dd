/*
 * Shows the bookmark list as a five-column table in which only the remark and line cells can be
 * edited, and rows can be removed by index. Every edit or removal asks the message store to
 * refresh its views.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

class BookmarkTableModel
  extends FilterableTableModel
{
  final List rows = AppContext.getBookmarks().getSourceEntries();
  final BookmarkManager owner;
  
  
  
  public BookmarkTableModel(BookmarkManager owner) {
    this.owner = owner;
  }


  @Override
  public int getColumnCount() {
    return 5;
  }
  
  @Override
  public int getRowCount() {
    return rows.size();
  }
  
  public BookmarkEntry getEntry(int row) {
    return (BookmarkEntry) rows.get(row);
  }
  
  @Override
  public Object getValueAt(int row, int col) {
    // A row index out of range shows "removed" instead of throwing.
    if (row < 0 || row >= rows.size()) return "removed";
    BookmarkEntry entry = (BookmarkEntry) rows.get(row);
    if (col == 0) return entry.getFileName();
    if (col == 1) return entry.getRemark();
    if (col == 2) return entry.getLine();
    if (col == 3) return entry.getColumn();
    if (col == 4) return TimeUtils.formatDuration(System.currentTimeMillis() - entry.getTimestamp());

    return "?";
  }

  @Override
  public int compareCells(int row1, int row2, int col) {
    if (row1 < 0 || row1 >= rows.size()) return 0;
    if (row2 < 0 || row2 >= rows.size()) return 0;
    // Age sorts by the stored timestamp rather than the formatted text, so an earlier bookmark
    // counts as smaller. Out-of-range rows compare as equal.
    if (col == 4) {
      BookmarkEntry e1 = (BookmarkEntry) rows.get(row1);
      BookmarkEntry e2 = (BookmarkEntry) rows.get(row2);
      return Long.valueOf(e1.getTimestamp()).compareTo(e2.getTimestamp()); 
    }
    return super.compareCells(row1, row2, col);
  }

  
  @Override
  public int getColumnWidth(int col) {
    if (col == 0) return 10;
    if (col == 1) return 10;
    return 4;
  }

  @Override
  public String getColumnName(int col) {
    if (col == 0) return "Bookmark";
    if (col == 1) return "Remark";
    if (col == 2) return "Line";
    if (col == 3) return "Column";
    if (col == 4) return "Age";
    return "?";
  }

  
  @Override
  public void setValueAt(Object value, int row, int col) {
    if (row < 0 || row >= rows.size()) return;
    BookmarkEntry entry = (BookmarkEntry) rows.get(row);
    if (col == 1) entry.setRemark("" + value);
    if (col == 2) {
      try {
        // A value that does not parse as an integer is printed as a stack trace, and the line
        // stays as it was.
        entry.setLine(Integer.parseInt("" + value));
      } catch (Exception pex) {
        pex.printStackTrace();
      }
    }
    // Views refresh after any call with a valid row, whatever the column.
    MessageStore.getInstance().refreshViews();
  }


  @Override
  public boolean isCellEditable(int row, int col) {
    return col == 1 || col == 2;
  }
  
  
  public void removeRows(List tv) {
    notifyChanged();
    // Indices are sorted ascending and removed from the highest down, so each removal leaves the
    // lower indices valid: [3, 1] becomes [1, 3], and row 3 is removed before row 1.
    Collections.sort(tv);
    for (int i=tv.size()-1;i>=0;i--) {
      rows.remove(((Integer) tv.get(i)).intValue());
      MessageStore.getInstance().refreshViews();
    }
    fireTableDataChanged();
    notifyUnchanged();
  }

  
}
