package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CompileChangedActionListener implements ActionListener {
    final NavigationToolBar owner;

    CompileChangedActionListener(final NavigationToolBar owner) {
        this.owner = owner;
    }

    /** Compiles the changed and uncompiled sources with their dependents. */
    @Override
    public void actionPerformed(ActionEvent e) {
        AppContext.getMainFrame().compileProject(false, false);
    }
}
