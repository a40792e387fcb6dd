/*
 * Each firing constructs a new EditorWindow with no arguments. The owning toolbar is not passed to
 * it.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class NewWindowAction implements ActionListener {
    final NavigationToolBar owner;

    NewWindowAction(NavigationToolBar owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        new EditorWindow();
    }
}
