package unnamed;

import java.awt.Frame;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/** A click on the countdown tray icon brings the countdown window to the front. */
class TrayClickListener extends MouseAdapter {
    @Override
    public void mouseClicked(MouseEvent e) {
        final CountdownFrame frame = CountdownFrame.getInstance();
        frame.setVisible(true);
        frame.setState(Frame.NORMAL);
        frame.toFront();
    }
}
