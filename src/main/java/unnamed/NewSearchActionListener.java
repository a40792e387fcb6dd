package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class NewSearchActionListener implements ActionListener {
    final NavigationToolBar owner;

    NewSearchActionListener(final NavigationToolBar arg0) {
        owner = arg0;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Opens a ProjectFilesDialog over the project-tree files collected with flag true, parented
        // on the main frame.
        new ProjectFilesDialog( AppContext.getProjectManager()
				.getSettings().getSourceTree().collectNodes(true), AppContext.getMainFrame(), null);
    }
}
