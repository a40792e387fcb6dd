/*
 * Label that shows a Java executable's version, starting as [---] and queueing a VersionProbeTask
 * on the owner's executor. A path not named java or java.exe is treated as a home directory, and
 * bin/java (plus .exe on Windows) is appended; if that file is missing, the label says so and no
 * probe runs.
 */
package unnamed;

import java.io.File;

import javax.swing.JLabel;
import javax.swing.JPanel;

class JavaVersionLabel extends JLabel {

    public JavaVersionLabel(FileFilters owner, File javaExe) {
        super("[---]");
        this.owner = owner;
        if (javaExe.getName().equals("java") || javaExe.getName().equals("java.exe")) {
            this.javaExe = javaExe;
        } else {
            this.javaExe = new File(javaExe, "bin/java" + (DesktopUtils.isWindows() ? ".exe" : ""));
        }
        if (!this.javaExe.exists()) {
            setText("no java exe");
            return;
        }
        VersionProbeTask versionProbeTask = new VersionProbeTask(this, owner);
        owner.executor.execute(versionProbeTask);
    }

    File javaExe = null;

    /**
     * Receives the 64 badge that VersionProbeTask adds on the event thread.
     */
    final JPanel panel = SwingUtils.createSpacedBox(2, new Object[]{});
    final FileFilters owner;
}
