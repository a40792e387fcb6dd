/*
 * Table model that sorts the two date columns by stored timestamps instead of display text: column
 * 3 sorts by destModified and column 5 by sourceModified. Every other column uses the base
 * comparison.
 */
package unnamed;

class DateSizeSortTable extends ListTableModel2 {
            final SyncDialog owner;

            DateSizeSortTable(SyncDialog owner, int columnCount) {
                super(columnCount);
                this.owner = owner;
            }

            @Override
            public final int compareCells(int row1, int row2, int columnIndex) {
                // Both rows' values are Long and must be non-null, since compareTo is called on
                // the first and unboxes the second.
                if (columnIndex == 3) {
                    FileRow2 frow1 = (FileRow2) getRows().get(row1);
                    FileRow2 frow2 = (FileRow2) getRows().get(row2);
                    Long date1 = frow1.destModified;
                    Long date2 = frow2.destModified;
                    return date1.compareTo(date2);
                }
                if (columnIndex == 5) {
                    FileRow2 frow1 = (FileRow2) getRows().get(row1);
                    FileRow2 frow2 = (FileRow2) getRows().get(row2);
                    Long date1 = frow1.sourceModified;
                    Long date2 = frow2.sourceModified;
                    return date1.compareTo(date2);
                }
                return super.compareCells(row1, row2, columnIndex);
            }
        }
