package unnamed;

import java.util.zip.ZipException;

/** Thrown for a zip entry that uses a feature the reader does not support. */
public class UnsupportedZipFeatureException extends ZipException {
    private final Feature reason;
    private final ArchiveEntry entry;

    public UnsupportedZipFeatureException(Feature reason, ArchiveEntry entry) {
        super("unsupported feature " + reason + " used in entry " + entry.getName());
        this.reason = reason;
        this.entry = entry;
    }

    public Feature getFeature() {
        return reason;
    }

    public ArchiveEntry getEntry() {
        return entry;
    }
}
