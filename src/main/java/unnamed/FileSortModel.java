/*
 * Table model over FileRow2 rows that sorts the two modification-time columns by their stored
 * millisecond values and leaves the other columns to ListTableModel2.
 */
package unnamed;

class FileSortModel extends ListTableModel2
{

	FileSortModel(SyncDialog folderdiffwindow, int i)
	{
		super(i);
		window = folderdiffwindow;
	}


	@Override
	public final int compareCells(int i, int j, int col)
	{
		// Columns 3 and 5 display formatted time text, so comparing the raw longs keeps the sort
		// chronological.
		if (col == 3)
		{
			FileRow2 row1 = (FileRow2) getRows().get(i);
			FileRow2 row2 = (FileRow2) getRows().get(j);
			return Long.valueOf(row1.destModified).compareTo(Long.valueOf(row2.destModified));
		}
		if (col == 5)
		{
			FileRow2 row1 = (FileRow2) getRows().get(i);
			FileRow2 row2 = (FileRow2) getRows().get(j);
			return Long.valueOf(row1.sourceModified).compareTo(Long.valueOf(row2.sourceModified));
		} else
		{
			return super.compareCells(i, j, col);
		}
	}


	final SyncDialog window;
}
