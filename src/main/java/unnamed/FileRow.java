/*
 * Adapts a File to a three-column table row holding the name, the last-modified Date and the
 * formatted size, with any other column giving null; equality and hashing follow the wrapped File.
 */
package unnamed;

import java.io.File;
import java.util.Date;

class FileRow
    implements TableRow
{final File file;
FileRow(File file)
{this.file = file;}
public final Object getValue(int column)
{
    if (column==0) return file.getName();
    if (column==1) return new Date(file.lastModified());
    if (column==2) return FileUtils.formatSize(file.length());
    return null;
}
@Override
public int hashCode()
{
    return file.hashCode();
}
public final String toString()
{return file.getName();}
@Override
public boolean equals(Object obj)
{
    return ((FileRow)obj).file.equals(file);
}
}
