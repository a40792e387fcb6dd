/*
 * Background job that copies each chosen pair through SyncDialog.copyFile, adds up the returned
 * byte counts and logs one summary line to both logs.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;

/**
 * Reverse direction: targetFile is passed as the copy source and sourceFile as its target.
 */
class CopyDestOnlyTask implements Runnable {
    final List files;

    final CopyDestOnlyListener parent;

    CopyDestOnlyTask(CopyDestOnlyListener copyDestOnlyListener, List toCopy) {
        this.parent = copyDestOnlyListener;
        this.files = toCopy;
    }

    @Override
    public void run() {
        double bytes = 0;
        for (Iterator<SyncPair> itC = files.iterator(); itC.hasNext();) {
            SyncPair syncPair = itC.next();
            // A failed copy returns 0 and is counted only in the owner's errorCount; a cancel
            // throws out of copyFile, ending the loop and skipping the summary.
            bytes += parent.owner.copyFile(syncPair.targetFile, syncPair.sourceFile);
        }
        parent.owner.log("copied selected " + files.size() + " of " + parent.files.size() + " dest files to source, "
                + FolderSync.formatSize(bytes), false);
    }
}
