/*
 * Holds one table row for a SyncPair. It reads both files' timestamps and sizes once, in the
 * constructor, and builds a status text: either which side is missing, or the time difference
 * followed by any size difference. getValue serves seven columns: checkbox, status, label, dest
 * time, dest size, source time and source size. putValue changes only the checkbox.
 */
package unnamed;

class FileRow2 implements IndexedValueListener
{

	FileRow2(SyncPair pair)
	{
		selected = true;
		status = "";
		this.pair = pair;
		// The dest fields read pair.sourceFile and the source fields read pair.targetFile. Status
		// and the columns follow that mapping.
		destModified = pair.sourceFile.lastModified();
		destSize = pair.sourceFile.length();
		// lastModified gives 0 for a missing file, which shows as "not existing".
		if (destModified <= 0L)
		{
			destModifiedText = "not existing";
		} else
		{
			destModifiedText = TimeUtils.formatRelativeDateTime(destModified);
		}
		sourceModified = pair.targetFile.lastModified();
		sourceSize = pair.targetFile.length();
		sourceModifiedText = TimeUtils.formatRelativeDateTime(sourceModified);
		if (!pair.sourceFile.exists())
		{
			status = "only in dest";
		} else if (!pair.targetFile.exists())
		{
			status = "only in source";
		} else
		{
			// A positive diff means the dest side is newer. For example, dest 5000 ms newer and
			// 1024 bytes larger gives formatDuration(5000) followed by "   ( +" plus the formatted
			// 1024 and " )".
			long diff = destModified - sourceModified;
			status = status + TimeUtils.formatDuration(diff);
			long sizeDiff = destSize - sourceSize;
			if (sizeDiff > 0L)
			{
				status = status + "   ( +" + FileUtils.formatSize(sizeDiff) + " )";
			}
			if (sizeDiff < 0L)
			{
				status = status + "   ( -" + FileUtils.formatSize(-sizeDiff) + " )";
			}
		}
	}


	@Override
	public final void putValue(int col, Object newValue)
	{
		if (col == 0)
		{
			// The value is turned into a string, so anything except "true" (case-insensitive),
			// including null, clears the selection.
			selected = Boolean.parseBoolean("" + newValue);
		}
	}


	@Override
	public final Object getValue(int col)
	{
		if (col == 0)
		{
			return Boolean.valueOf(selected);
		}
		if (col == 1)
		{
			return status;
		}
		if (col == 2)
		{
			return pair.label;
		}
		if (col == 3)
		{
			return destModifiedText;
		}
		if (col == 4)
		{
			return FileUtils.formatSize(destSize);
		}
		if (col == 5)
		{
			return sourceModifiedText;
		}
		if (col == 6)
		{
			return FileUtils.formatSize(sourceSize);
		} else
		{
			return "?";
		}
	}


	final SyncPair pair;
	final long destModified;
	final long destSize;
	final long sourceModified;
	final long sourceSize;
	final String destModifiedText;
	final String sourceModifiedText;
	boolean selected;
	String status;
}
