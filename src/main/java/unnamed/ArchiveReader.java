package unnamed;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/** Reads the entries of a zip archive, with entry names in UTF-8 or in a given charset. */
public class ArchiveReader implements Closeable {
    final ZipFile zip;

    public ArchiveReader(File file) throws IOException {
        this.zip = new ZipFile(file);
    }

    public ArchiveReader(File file, String encoding) throws IOException {
        this.zip = new ZipFile(file, Charset.forName(encoding));
    }

    /** The entries of the archive, as ArchiveEntry. */
    public Enumeration entries() {
        final Enumeration<? extends ZipEntry> e = zip.entries();
        return new Enumeration() {
            public boolean hasMoreElements() {
                return e.hasMoreElements();
            }

            public Object nextElement() {
                return new ArchiveEntry(e.nextElement());
            }
        };
    }

    public InputStream getInputStream(ZipEntry entry) throws IOException {
        // ZipFile finds the data by the name stored in the archive, even for a renamed entry.
        return zip.getInputStream(entry);
    }

    public InputStream openStream(ZipEntry entry) throws IOException {
        return getInputStream(entry);
    }

    public void close() throws IOException {
        zip.close();
    }
}
