/*
 * Holds a fixed snapshot of a file's display name, modification time and length, taken once when
 * the object is built.
 */
package unnamed;

import java.io.File;

public class FileEntry3
{
	public final long lastModified;
	public final long length;
	public final File file;
	public final String displayName;
	
	
	public FileEntry3(final File file, final String displayName)
	{
		this.file = file;
		this.displayName = displayName;
		this.lastModified = file.lastModified();
		this.length = file.length();
	}
	
	/**
	 * Builds an entry with no backing file, so file is null and readers must check for that, as
	 * the table model does.
	 */
	public FileEntry3(final String name, final long lm, final long ln)
	{
		file=null;
		this.displayName = name;
		lastModified=lm;
		this.length=ln;
	}
	
	
	public final String toString() { return displayName; }
}
