/*
 * Records one file's path relative to a root, its modification time and size, and converts to and
 * from a flat list whose first element is the number 2. Equality and hash use only the relative
 * path, so two entries for one path with different times count as equal in sets and maps.
 */
package unnamed;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class CacheEntry 
{
	private String path; 
	private long lastModified;
	private long size=-1;
	public boolean locked=false;
	private File file;
	public int hashCode() { return path.hashCode(); }
	public final String getPath() { return path; }
	public final long getLastModified() { return lastModified; }
	public final File getFile() { return file; }
	
	
	public boolean equals(final Object a)
	{
		if (a==null) return false;
		else
		{
			final CacheEntry b=(CacheEntry)a;
			return path.equals(b.path);
		}
	}
	
	
	
	public CacheEntry(final File file, final int rootPathLen)
	{
		this.file=file;
		// Drops the first rootPathLen characters; for example, a root length of 5 turns
		// "/data/a/b.txt" into "/a/b.txt".
		path=file.getAbsolutePath().substring(rootPathLen);
		lastModified=file.lastModified();
		if (file.isDirectory()) this.size=0; else this.size=file.length();
	}
	
	public CacheEntry(final String path, long lastModified) { this.path=path; this.lastModified=lastModified; }
	
	
	
	
	
	public CacheEntry(final List line)
	{
		path=(String)line.get(1);
		lastModified=(Long)line.get(2);
		// Path comes from index 1 and time from index 2. Size at index 3 is optional and stays -1
		// when the list has only three items.
		if (line.size()>3) this.size=(Long)line.get(3);
	}
	public List toList() { final List line=new ArrayList(); line.add(Integer.valueOf(2)); line.add(path); line.add(Long.valueOf(lastModified)); line.add(Long.valueOf(size)); return line; }
	public final String toString() { return path; }
}
