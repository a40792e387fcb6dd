/*
 * Runs off the event thread to read a Java executable's version and builds two texts: sb, the
 * short label text, and ss, the tooltip detail with a version warning or an error. All UI changes
 * are posted back to the event thread: a 64 badge when the detail mentions 64, then a
 * VersionResultUpdater that styles the label.
 */
package unnamed;

import java.awt.EventQueue;

class VersionProbeTask implements Runnable {

    VersionProbeTask(JavaVersionLabel label, FileFilters owner) {
        this.label = label;
        this.owner = owner;
    }

    final FileFilters owner;
    final JavaVersionLabel label;

    @Override
    public void run() {
        boolean ok = false;
        String version = "";
        StringBuilder sb = new StringBuilder();
        StringBuilder ss = new StringBuilder();
        try {
            String[] arr = JarLocator.getJavaVersion(label.javaExe);
            version = arr[0];
            sb.append(version);
            String detail = arr[1];
            // A version string containing error counts as unreadable; VersionResultUpdater detects
            // this later through the word error in ss.
            if (!version.toLowerCase().contains("error")) {
                ss.append(FileFilters.versionWarning(version));
                ok = true;
            } else {
                ss.append("Error: can't read version");
            }
            if (detail != null && detail.contains("64")) {
                EventQueue.invokeLater(new Runnable() {
                    @Override
                    public void run() {
                        label.panel.add(new RoundedLabel("64"));
                    }
                });
            }
        } catch (Exception e) {
            // A thrown exception fills both texts with its message, and ss gets an ERROR prefix so
            // the updater still shows it as an error.
            sb.append("ERR " + e.getMessage());
            System.out.println("ERROR: " + e.getMessage());
            ss.append("ERROR: " + e.getMessage());
            ok = false;
        }
        EventQueue.invokeLater(new VersionResultUpdater(this, ss,
                sb));
    }
}
