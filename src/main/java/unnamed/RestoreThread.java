/*
 * Worker thread started by the BackupRestore constructor; it runs explore so the modal progress
 * dialog can stay up while the archive is read.
 */
package unnamed;

import java.io.File;
import java.nio.charset.Charset;

class RestoreThread extends Thread
  {
  final File zipFile;
  final ProgressDialog pp;
  final boolean fileIsExtracted;
  final Charset resetEncoding;
  final Charset resetFallbackEncoding;

  final BackupRestore outer;

  RestoreThread(final BackupRestore _outer, File zipFile, ProgressDialog pp, boolean fileIsExtracted, Charset resetEncoding, Charset resetFallbackEncoding)
    {
    outer = _outer;
    this.zipFile = zipFile;
    this.pp = pp;
    this.fileIsExtracted = fileIsExtracted;
    this.resetEncoding = resetEncoding;
    this.resetFallbackEncoding = resetFallbackEncoding;
    }

  @Override
  public void run()
    {
    // explore closes the progress dialog itself when it finishes.
    outer.explore (zipFile, pp, fileIsExtracted, resetEncoding, resetFallbackEncoding);
    }
  }
