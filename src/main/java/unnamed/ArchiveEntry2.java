package unnamed;

import java.util.Date;

/**
 * Entry of an archive read as a stream (tar): its path name, size, time and kind.
 */
public interface ArchiveEntry2 {

    String getName();

    long getSize();

    Date getLastModifiedDate();

    boolean isDirectory();
}
