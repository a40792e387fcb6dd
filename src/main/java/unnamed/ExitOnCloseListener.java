/*
 * Prints a line and exits the VM with status 0 when a window is closing or closed.
 */
package unnamed;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Exit app when window closed.
 */
final class ExitOnCloseListener extends WindowAdapter {
    /**
     * Reached when a window is disposed in code, without a windowClosing event.
     */
    @Override public final void windowClosed(WindowEvent e) {
        System.out.println("tRun: window closed");
        System.exit(0);
    }
    @Override public final void windowClosing(WindowEvent e) {
        System.out.println("tRun: window closing");
        System.exit(0);
    }
}
