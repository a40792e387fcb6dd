package unnamed;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class ArgumentsWindowListener extends WindowAdapter {
    final ArgumentsDialog owner;

    ArgumentsWindowListener(ArgumentsDialog owner) {
        this.owner = owner;
    }

    /**
     * Close events save state and detach listeners like cancel, but leave cancelled unchanged.
     */
    @Override
    public void windowClosed(WindowEvent e) {
        owner.release();
    }

    @Override
    public void windowClosing(WindowEvent e) {
        owner.release();
    }
}
