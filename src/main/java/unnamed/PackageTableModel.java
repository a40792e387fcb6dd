/*
 * Table model over the dialog's packages list, one row per PackageStats2 in list order, with
 * column names taken from the dialog. Column 7 returns the PackageStats2 itself so that the
 * DateRangeRenderer can draw it. The last three columns read coverage rates from CoberturaCache
 * and are only exposed when fullColumns is set. compareCells orders a few columns numerically and
 * leaves the rest to the superclass.
 */
package unnamed;

import javax.swing.SwingConstants;

class PackageTableModel extends FilterableTableModel
{
    public Object getValueAt(int row, int col)
    {
        PackageStats2 packageStats = (PackageStats2)dialog.packages.get(row);

        // An empty package name, the default package, is shown as a placeholder.
        if (col==0)
            if (packageStats.name.length()==0)
                return "<unnamed package>";
            else
                return packageStats.name;
        else if (col==1)
            return packageStats.fileCount;
        else if (col==2)
            return packageStats.totalSize / 1000;
        else if (col==3)
            return (packageStats.usingCount<0) ? "na" : packageStats.usingCount;
        else if (col==4)
            return (packageStats.usedCount<0) ? "na" : packageStats.usedCount;
        else if (col==5)
            return packageStats.classCount;
        else if (col==6)
            return TimeUtils.shortDateFormat.format(packageStats.medianDate);
        else if (col==7)
            return packageStats;
        else if (col==8)
            return packageStats.openedCount;
        else if (col==9)
            return packageStats.savedCount;
        else if (col==10) {
            // The rate is multiplied by 100 and floored, e.g. 0.876 gives 87; a package with no
            // coverage data shows an empty cell.
            double[] result = CoberturaCache.getInstance().
                getRates(packageStats.name);
            if (result==null)
                return "";
            else
                return (int)Math.floor(result[0]*100);
        }
        else if (col==11) {
            double[] result = CoberturaCache.getInstance().
                getRates(packageStats.name);
            if (result==null)
                return "";
            else
                return (int)Math.floor(result[1]*100);
        }
        else if (col==12) {
            double[] result = CoberturaCache.getInstance().
                    getRates(packageStats.name);
            // Rounded to one decimal place, e.g. 3.14 gives 31.4, then 31, then 3.1.
            if (result==null)
                return "";
            else
                return Math.round(result[2]*10)/10.0;
        }
        else return "?";
    }

    /**
     * Only column 7 reports its own class, so the renderer the dialog registers for PackageStats2
     * applies to that column alone.
     */
    public Class getColumnClass(int col)
    {
        if (col==7)
            return PackageStats2.class;
        else
            return String.class;
    }

    @Override
    public int getColumnAlignment(int col)
    {
        if (col==0) return SwingConstants.LEFT;
        else return SwingConstants.RIGHT;
    }

    /**
     * Width hint per column index; an index outside the array gives -1.
     */
    int[] columnWidths = { 26, 4, 4, 4, 4, 4, 8, 20, 3, 3, 4, 4, 4 };
    final boolean fullColumns;
    final PackagesDialog dialog;

    public PackageTableModel(PackagesDialog dialog, boolean fullColumns)
    {
        this.dialog = dialog;
        this.fullColumns = fullColumns;
    }

    @Override
    public int getColumnWidth(int col)
    {
        if (col>=0 && col < columnWidths.length)
            return columnWidths[col];
        else
            return -1;
    }

    @Override
    public int compareCells(int row1, int row2, int column)
    {
         // Sources and median date compare numerically, and the date-range column is ordered by
         // each package's latest date. row1 and row2 index the packages list directly.
         if (column==1) return
                ((Integer)((PackageStats2)dialog.packages.get(row1)).fileCount).compareTo(
                ((Integer)((PackageStats2)dialog.packages.get(row2)).fileCount));
        else if (column==6) return
                ((Long)((PackageStats2)dialog.packages.get(row1)).medianDate).compareTo(
                ((Long)((PackageStats2)dialog.packages.get(row2)).medianDate));
        else if (column==7) return
                ((Long)((PackageStats2)dialog.packages.get(row1)).maxDate).compareTo(
                ((Long)((PackageStats2)dialog.packages.get(row2)).maxDate));
        else
            return super.compareCells(row1, row2, column);
    }

    public String getColumnName(int column) { return dialog.columnNames[column]; }
    public int getRowCount() { return dialog.packages.size(); }
    /**
     * Without coverage data the last three columns are hidden, so 13 names give 10 columns.
     */
    public int getColumnCount()
    {
        if (!fullColumns)
            return dialog.columnNames.length - 3;
        else
            return dialog.columnNames.length;
    }

    public boolean isCellEditable(int r, int c) { return false; }
}
