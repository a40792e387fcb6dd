package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CloseAction2 implements ActionListener {
    final ArgumentsDialog owner;

    CloseAction2(ArgumentsDialog owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Escape runs the full cancel, unlike Enter, which only hides.
        owner.cancel();
    }
}
