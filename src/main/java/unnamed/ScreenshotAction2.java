/*
 * Sets a capture of the canvas area as background. The canvas position is read while it is still
 * showing; then HideFrameTask is queued and ScreenshotDelayThread is started to capture after a
 * pause.
 */
package unnamed;

import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ScreenshotAction2 implements ActionListener {
    
    final MainFrame2 frame;

    ScreenshotAction2(MainFrame2 frame) {
        this.frame=frame;
    }
    
    @Override
    public void actionPerformed(ActionEvent e) {
        final Point pos = frame.contentPanel.getLocationOnScreen();
        final Dimension size = frame.contentPanel.getSize();
        EventQueue.invokeLater(new HideFrameTask(this));
        new ScreenshotDelayThread(this,pos, size).start();
    }
}
