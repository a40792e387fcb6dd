/*
 * Window listener that calls shutdown on the frame both when closing starts and when the window
 * has closed, so one close can reach shutdown from both events.
 */
package unnamed;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class MainWindowCloseAdapter extends WindowAdapter {
    final AppContext frame;

    MainWindowCloseAdapter(AppContext frame) {
        this.frame = frame;
    }

    @Override
    public void windowClosing(WindowEvent e) {
        frame.shutdown();
    }

    @Override
    public void windowClosed(WindowEvent e) {
        frame.shutdown();
    }
}
