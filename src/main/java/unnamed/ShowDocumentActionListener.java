package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ShowDocumentActionListener implements ActionListener {
    final NavigationToolBar owner;

    ShowDocumentActionListener(final NavigationToolBar owner) {
        this.owner = owner;
    }

    /** Shows the running processes tab. */
    @Override
    public void actionPerformed(ActionEvent e) {
        AppContext.getMainFrame().getOutputTabs().showProcessesPanel();
    }
}
