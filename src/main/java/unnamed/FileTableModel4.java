/*
 * Presents a list of FileEntry3 rows as a sortable table with up to four columns: name, time since
 * modification, size and full date. Each cell is read from the list on request, and the row count
 * is the list's current size. compareCells supplies the ordering for the name, time and size
 * columns and hands every other case to the superclass.
 */
package unnamed;

import java.util.Date;
import java.util.List;

public class FileTableModel4 extends FilterableTableModel
{
	public FileTableModel4(final List filtered, final int colCount)
	{
		entries=filtered;
		columnCount=colCount;
	}
	public FileEntry3 getEntry(final int row) { return (FileEntry3)entries.get(row); }
	public Object getValueAt(final int row, final int column)
	{
		if (column==0) return ((FileEntry3)entries.get(row)).displayName;
		else if (column==1)
		{
			final long lm=((FileEntry3)entries.get(row)).lastModified;
			// A time of zero or below, such as the 0 that File.lastModified gives for a missing
			// file, is shown as "?".
			if (lm<=0) return "?";
			else return TimeUtils.formatElapsed(lm);
		}
		else if (column==2)
		{
			final FileEntry3 e=(FileEntry3)entries.get(row);
			// Directories show an empty size, while entries without a file always show their
			// stored length.
			if (e.file!=null && e.file.isDirectory()) return "";
			else return e.length;
		}
		else return new Date(((FileEntry3)entries.get(row)).lastModified);
	}
	public int getRowCount() { return entries.size(); }
	
	public int getColumnCount() { return columnCount; }
	public String getColumnName(final int column) { if (column==0) return "File"; else if (column==1) return "Last-mod"; else if (column==2) return "Size";  else return "Date"; }
	
	
	final List entries;
	final int columnCount;
	/**
	 * Relative widths: name and any unlisted column get 21, elapsed time 4, size 4, date 7.
	 */
	public int getColumnWidth(final int column) { if (column==1) return 4; else if (column==2) return 4; else if (column==3) return 7; else return 21; }
	public int compareCells(final int rowa, final int rowb, final int sortCol)
	{
		if (sortCol==0)
		{
			final FileEntry3 ea=(FileEntry3)entries.get(rowa);
			final FileEntry3 eb=(FileEntry3)entries.get(rowb);
			// On the name column, Boolean order puts false before true, so files sort ahead of
			// directories. Ties and rows without a file fall through to the superclass.
			if (ea.file!=null && eb.file!=null)
			{
				final boolean a=((FileEntry3)entries.get(rowa)).file.isDirectory();
				final boolean b=((FileEntry3)entries.get(rowb)).file.isDirectory();
				int m=Boolean.valueOf(a).compareTo(Boolean.valueOf(b));
				if (m!=0) return m;
			}
		}
		if (sortCol==1)
		{
			final long lm1=((FileEntry3)entries.get(rowa)).lastModified;
			final long lm2=((FileEntry3)entries.get(rowb)).lastModified;
			// The arguments are swapped so newer entries come first. With 200 in row a and 100 in
			// row b, the result is negative and row a leads.
			return Long.valueOf(lm2).compareTo(Long.valueOf(lm1));
		}
		else if (sortCol==2)
		{
			final long sz1=((FileEntry3)entries.get(rowa)).length;
			final long sz2=((FileEntry3)entries.get(rowb)).length;
			// Sorts ascending by stored length, with directories included at their stored length.
			return Long.valueOf(sz1).compareTo(Long.valueOf(sz2));
		}
		else return super.compareCells(rowa, rowb, sortCol);
	}
}
