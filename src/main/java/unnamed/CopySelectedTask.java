/*
 * Copies the user-selected pairs back from destination to source, sums the sizes that copyFile
 * returns, and logs one summary line.
 */
package unnamed;

import java.util.List;

class CopySelectedTask implements Runnable {
    final List selected;
    final ConfirmCopyListener listener;

    CopySelectedTask(ConfirmCopyListener v, List c) {
        listener = v;
        selected = c;
    }

    @Override
    public void run() {
        double totalSize = 0;
        // copies each selected pair from its destination back to its source
        for (SyncPair c : (List<SyncPair>) selected)
            totalSize += listener.owner.copyFile(c.targetFile, c.sourceFile);

        // Reports the number of selected pairs against the full list of newer destination files.
        listener.owner.log("copied selected " + selected.size() + " of " + listener.newerDestFiles.size() +
                " newer dest files to source, " + FolderSync.formatSize(totalSize), false);
    }
}
