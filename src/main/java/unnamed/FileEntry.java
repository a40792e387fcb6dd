/*
 * Holds one file found by a directory scan, with its shortened slash-separated path and the flags
 * that the file table shows and edits.
 */
package unnamed;

import java.io.File;

/**
 * File entity
 */
public class FileEntry {
   
   final File file;
   String path;
   boolean exported = false;
   boolean inSubfolder = false;
   long sortValue = -1;
   String comparison = "";

   FileEntry(File file, int prefixSize) {
      this.file = file;
      path = this.file.getAbsolutePath().substring(prefixSize).replace('\\', '/');
      inSubfolder = path.contains("/");
      // modified within the last hour
      if (System.currentTimeMillis() - this.file.lastModified() < 3600000L) {
         // A file modified within the last hour starts marked for export only if it sits at top
         // level or its path begins with "lib".
         if (!inSubfolder || path.startsWith("lib")) {
            exported = true;
         }
      }
   }
}
