package unnamed;

import java.io.OutputStream;
import java.util.zip.ZipOutputStream;

/** Writes a zip archive entry by entry (putNextEntry, write, closeEntry). */
public class ArchiveWriter extends ZipOutputStream {
    public ArchiveWriter(OutputStream out) {
        super(out);
    }
}
