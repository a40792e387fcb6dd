package unnamed;

import java.util.zip.ZipEntry;

/** An entry of a zip archive; unlike ZipEntry its name can be changed and it keeps file attributes. */
public class ArchiveEntry extends ZipEntry {
    private String name;
    private long attributes;

    public ArchiveEntry(String name) {
        super(name);
        this.name = name;
    }

    public ArchiveEntry(ZipEntry entry) {
        super(entry);
        this.name = entry.getName();
    }

    @Override
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public boolean isDirectory() {
        return name.endsWith("/");
    }

    /** The external file attributes (for example the read-only flag). */
    public long getAttributes() {
        return attributes;
    }

    public void setAttributes(long attributes) {
        this.attributes = attributes;
    }

    @Override
    public String toString() {
        return name;
    }
}
