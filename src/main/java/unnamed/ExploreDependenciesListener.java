/*
 * Menu action that creates a DependencyGraphDialog for the source file given at construction; the
 * dialog object is not kept.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** listener for the DependencyGraphDialog */
final class ExploreDependenciesListener implements ActionListener {
    final SourceFile f;

    ExploreDependenciesListener(SourceFile f) {
        this.f = f;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        DependencyGraphDialog dialog = new DependencyGraphDialog(f);
    }
}
