/*
 * Holds a reference to its FilterPanel and handles action events without doing anything.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class NoOpListener3 implements ActionListener {
    final FilterPanel owner;

    NoOpListener3(FilterPanel owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent ae) {
    }
}
