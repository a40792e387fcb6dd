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

    /**
     * The Unicode path or comment extra field with this header id, read from the extra data;
     * null when the entry has none.
     */
    public UnicodeExtraField getExtraField(ZipShort headerId) {
        final byte[] extra = getExtra();
        if (extra == null) return null;
        // The extra data is a sequence of [header id (2 bytes), size (2 bytes), data].
        for (int i = 0; i + 4 <= extra.length;) {
            final int id = ZipShort.fromBytes(extra, i);
            final int size = ZipShort.fromBytes(extra, i + 2);
            if (i + 4 + size > extra.length) break;
            if (id == headerId.getValue()) {
                final UnicodeExtraField field;
                if (headerId.equals(UnicodePathExtraField.HEADER_ID)) field = new UnicodePathExtraField();
                else if (headerId.equals(UnicodeCommentExtraField.HEADER_ID)) field = new UnicodeCommentExtraField();
                else return null;
                field.parse(extra, i + 4, size);
                return field;
            }
            i += 4 + size;
        }
        return null;
    }

    /** The general purpose flags of the entry. */
    public GeneralPurposeBit getGeneralPurposeBit() {
        return new GeneralPurposeBit(false);
    }

    /**
     * The general purpose flags of an entry. The zip reader refuses encrypted entries, so the
     * entries it lists never use encryption.
     */
    public static final class GeneralPurposeBit {
        private final boolean encrypted;

        GeneralPurposeBit(boolean encrypted) {
            this.encrypted = encrypted;
        }

        public boolean usesEncryption() {
            return encrypted;
        }
    }

    @Override
    public String toString() {
        return name;
    }
}
