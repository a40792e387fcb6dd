/*
 * Opens the compile popup to the right of the compile button in its plain form, without the extra
 * entries that the reversed variant adds.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CompileMenuAction implements ActionListener {

    final NavigationToolBar toolbar;

    CompileMenuAction(NavigationToolBar toolbar) {
        this.toolbar = toolbar;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        toolbar.showCompileMenu(toolbar.compileButton, false);
    }
}
