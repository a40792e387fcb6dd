/*
 * Runnable that copies each newer source file to its target through the owner's copyFile. It sums
 * the returned sizes and logs one summary line with the file count.
 */
package unnamed;

import java.util.List;

class CopyReportTask implements Runnable {
    final NewerFilesDialog job;

    CopyReportTask(NewerFilesDialog job) {
        this.job = job;
    }

    @Override
    public void run() {
        double totalMB = 0.0;
        for (SyncPair pair : (List<SyncPair>) this.job.newerFiles) {
            totalMB += (double) this.job.owner.copyFile(pair.sourceFile, pair.targetFile);
        }
        this.job.owner.log("copied " + this.job.newerFiles.size() + " newer source files to dest, " + FolderSync.formatSize(totalMB), false);
    }
}
