/*
 * Runnable queued by explore on the event queue; it carries the explored entries, the open reader
 * and options into showRestoreDialog.
 */
package unnamed;

import java.io.File;
import java.nio.charset.Charset;
import java.util.List;
import java.util.Set;

class RestoreTask implements Runnable
  {
  final List<RestoreEntry> vec2;
  final ArchiveReader ar;
  final File zipFile;
  final Set<Integer> iIgnoredFileHashes;
  final Charset resetFallbackEncoding;

  final BackupRestore outer;

  RestoreTask(final BackupRestore _outer, List<RestoreEntry> vec2, final ArchiveReader ar, final File zipFile, final Set<Integer> iIgnoredFileHashes, Charset resetFallbackEncoding)
    {
    outer = _outer;
    this.vec2 = vec2;
    this.ar = ar;
    this.zipFile = zipFile;
    this.iIgnoredFileHashes = iIgnoredFileHashes;
    this.resetFallbackEncoding = resetFallbackEncoding;
    }

  @Override
  public void run()
    {
    // The archive's absolute path becomes the zipName passed on to UnpackThread.
    outer.showRestoreDialog (vec2, ar, zipFile.getAbsolutePath (), iIgnoredFileHashes, resetFallbackEncoding);
    }
  }
