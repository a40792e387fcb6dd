/*
 * Background job that copies each selected pair from source to destination through
 * SyncDialog.copyFile, sums the bytes and logs one summary line to both logs.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;

class CopyNewerSourceTask implements Runnable {
    final List files;

    final CopyNewerSourceListener parent;

    CopyNewerSourceTask(CopyNewerSourceListener copyNewerSourceListener, List toCopy) {
        this.parent = copyNewerSourceListener;
        this.files = toCopy;
    }

    @Override
    public void run() {

        double bytes = 0;
        for (Iterator<SyncPair> itC = files.iterator(); itC.hasNext();) {
            SyncPair syncPair = itC.next();
            // copyFile waits here while the owner is paused; a cancel throws, so the later pairs
            // and the summary are skipped.
            bytes += parent.owner.copyFile(syncPair.sourceFile, syncPair.targetFile);
        }
        parent.owner.log("copied selected " + files.size() + " of " + parent.files.size() + " newer source files to dest, "
                + FolderSync.formatSize(bytes), false);
    }
}
