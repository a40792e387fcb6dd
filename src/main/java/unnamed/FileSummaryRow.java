/*
 * Holds a file's name, timestamp and length as plain values rather than a File. It serves them as
 * the same three columns FileRow uses: name, Date and formatted size, with null for any other
 * column.
 */
package unnamed;

import java.util.Date;

class FileSummaryRow
    implements TableRow
{
    final String fileName;
    final Date lastModified;
    final long length;
    FileSummaryRow(String path, long lastModif, long length)
    {
        this.fileName = path;
        // The millisecond timestamp is wrapped once here, so getValue hands out the same Date
        // object on every call.
        this.lastModified = new Date(lastModif);
        this.length = length;
    }
    public final Object getValue(int column)
    {
        if (column==0) return fileName;
        if (column==1) return lastModified;
        if (column==2) return FileUtils.formatSize(length);
        return null;
    }
    public final String toString()
    {
        StringBuilder buff = new StringBuilder();
        buff.append("File "+fileName+", length="+length+", lastmod="+lastModified);
        return buff.toString();
    }
}
