package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CompileProjectActionListener implements ActionListener {
    final NavigationToolBar owner;

    CompileProjectActionListener(final NavigationToolBar owner) {
        this.owner = owner;
    }

    /** Compiles all sources of the project. */
    @Override
    public void actionPerformed(ActionEvent e) {
        AppContext.getMainFrame().compileProject(false, true);
    }
}
