/*
 * Installs the project tree as the sources panel model and revalidates it. It then stores any
 * pending selection under DefaultSelectedNode and scans every collected source for its
 * last-modified time. Oldest and youngest are logged only with more than three sources and a
 * positive newest time, and a random sample only with more than fifty.
 */
package unnamed;

import java.util.List;

/**
 * Loads the project tree, stores the pending selection (if any) as the
 * default selected node, and logs file age statistics (oldest, youngest,
 * and a random sample) to the status log.
 */
class ShowSourceStatisticsTask implements Runnable {
    final AppContext frame;

    ShowSourceStatisticsTask(AppContext frame) {
        this.frame = frame;
    }

    @Override
    public void run() {
        frame.sourcesPanel.setTreeModel(frame.project.projectTree);
        frame.sourcesPanel.revalidate();

        if (frame.pendingSelection != null) {
            try {
                String className = FileUtils.toClassName(frame.project.getSourceDir().getAbsolutePath(),
                    frame.pendingSelection.getAbsolutePath());
                frame.project.setSetting("DefaultSelectedNode", className);
            }
            catch (Exception e) {
                e.printStackTrace();
            }
            // pendingSelection is cleared even when the conversion throws, so this task never
            // tries the same path twice.
            frame.pendingSelection = null;
        }

        // The smallest getLastModified() value is reported as oldest and the largest as youngest.
        long minTime = Long.MAX_VALUE;
        // Starting at -1 lets even a time of 0 become youngest. The check below then skips logging
        // when every time is 0 or less.
        long maxTime = -1;
        SourceFile oldest  = null;
        SourceFile youngest = null;
        List<SourceFile> files = frame.project.projectTree.collectNodes(true);
        int n = 0;
        for (SourceFile sf : files) {
            n++;
            long l = sf.getLastModified();
            if (l < minTime) {
                minTime = l;
                oldest = sf;
            }
            if (l > maxTime) {
                maxTime = l;
                youngest = sf;
            }
        }
        // Needs at least four sources and a positive newest time; with three or fewer sources
        // nothing is logged.
        if (n > 3) if (maxTime > 0) {
            frame.getStatusLog().document.appendLine("Oldest source: \t" + TimeUtils.dateTimeWeekFormat.format(minTime)
                                      + " \t(" + TimeUtils.formatElapsed(minTime) + ") \t" + oldest);
            frame.getStatusLog().document.appendLine("Youngest source: \t" + TimeUtils.dateTimeWeekFormat.format(maxTime)
                                      + " \t(" + TimeUtils.formatElapsed(maxTime) + ") \t" + youngest);
            if (n > 50) {
                try {
                    // The tree is collected again and indexed by (int)(random * n), which falls in
                    // 0 to n-1. Any exception in this sample is silently ignored.
                    SourceFile sf = (SourceFile) frame.project.projectTree.collectNodes(true).get((int) (Math.random() * n));
                    frame.getStatusLog().document.appendLine("Random source:\t" + TimeUtils.dateTimeWeekFormat.format(sf.getLastModified())
                                               + " \t(" + TimeUtils.formatElapsed(sf.getLastModified()) + ") \t" + sf);
                }
                catch (Exception e) {
                }
            }
        }
    }

}
