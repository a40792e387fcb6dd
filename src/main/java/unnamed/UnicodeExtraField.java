package unnamed;

/**
 * An Info-ZIP Unicode extra field of a zip entry: a version byte, the CRC32 of the name (or
 * comment) as stored in the entry, then that text in UTF-8.
 */
public abstract class UnicodeExtraField {
    private long nameCRC32;
    private byte[] nameBytes;

    /** Reads the field data (without the header id and size). */
    void parse(byte[] data, int offset, int length) {
        if (length < 5) throw new IllegalArgumentException("Unicode extra field too short: " + length + " bytes");
        nameCRC32 = ZipLong.fromBytes(data, offset + 1);
        nameBytes = new byte[length - 5];
        System.arraycopy(data, offset + 5, nameBytes, 0, nameBytes.length);
    }

    /** The CRC32 of the name or comment as stored in the entry itself. */
    public long getNameCRC32() {
        return nameCRC32;
    }

    /** The name or comment in UTF-8. */
    public byte[] getNameBytes() {
        return ZipUtil.copyBytes(nameBytes);
    }
}
