/*
 * Runnable that opens a SystemPropertiesViewer owned by a new JFrame.
 */
package unnamed;

import javax.swing.JFrame;

import snow.sortabletable.SystemPropertiesViewer;

public final class SystemViewerLauncher implements Runnable {
    public void run() {
        new SystemPropertiesViewer(new JFrame());
    }
}
