/*
 * Lists the files found under the settings root directory that no RestoreEntry in
 * statsListener.vec2 points to. The result is shown in a FileListPanel dialog titled with their
 * count.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

class OnlyOnDiskAction implements ActionListener {
    final StatsMenuListener statsListener;

    OnlyOnDiskAction(StatsMenuListener statsListener) {
        this.statsListener = statsListener;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        List onlyOnDisk = new ArrayList();
        List onDisk = new ArrayList();
        File dir = AppContext.getSettings().getRootDir();
        FileUtils.collectFiles(dir, onDisk, false, false);
        // Root path length plus one for the separator after it; a root of /p gives 3.
        int cutLen = dir.getAbsolutePath().length() + 1;
        System.out.println("" + onDisk.size() + " files on disk (without directories)");
        loop:
        for (int i = 0; i < onDisk.size(); i++) {
            File file = (File) onDisk.get(i);
            // Every disk file is checked against every entry, so the cost grows with their
            // product. The first match jumps to the next disk file through the loop label.
            for (int j = 0; j < statsListener.vec2.size(); j++) {
                RestoreEntry item = statsListener.vec2.get(j);
                if (item.diskFile == null)
                    continue;
                if (item.diskFile.equals(file))
                    continue loop;
                // With Shift held, canonical paths are also compared, so an entry reached through
                // a different spelling of the same path (relative, with .., or through links)
                // still counts as present.
                if (SwingUtils.isShiftPressed(e)) {
                    try {
                        if (item.diskFile.getAbsoluteFile().getCanonicalPath().equals(
                                file.getAbsoluteFile().getCanonicalPath())) {
                            System.out.println("not match0: " + item.diskFile + " and " + file);
                            continue loop;
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }
            CacheEntry ci = new CacheEntry(file, cutLen);
            onlyOnDisk.add(ci);
            System.out.println("Only on disk:: " + ci);
        }
        FileListPanel p = new FileListPanel(
                FileListPanel.fromEntries(onlyOnDisk), 3, false);
        SwingUtils.createDialog(statsListener.dd, "" + onlyOnDisk.size()
                + " files only on disk", p);
    }
}
