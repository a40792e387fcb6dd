package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class NewSearchActionListener implements ActionListener {
    final NavigationToolBar owner;

    NewSearchActionListener(final NavigationToolBar toolBar) {
        owner = toolBar;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Opens a ProjectFilesDialog over the project-tree files collected with flag true, parented
        // on the main frame.
        new ProjectFilesDialog( AppContext.getProjectManager()
				.getSettings().getSourceTree().collectNodes(true), AppContext.getMainFrame(), null);
    }
}
