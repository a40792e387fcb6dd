/*
 * Menu action that creates a ChildWindow. Any exception is printed and not passed on.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ScreenshotAction implements ActionListener {

    final ContextMenuMouseListener menuListener;

    ScreenshotAction(ContextMenuMouseListener menuListener) {
        this.menuListener = menuListener;
    }

    @Override
    public void actionPerformed(ActionEvent ae) {
        // Catching here keeps a failure from escaping into the event dispatch code.
        try {
            new ChildWindow(false);
        }
        catch (Exception screenThing) {
            screenThing.printStackTrace();
        }
    }
}
