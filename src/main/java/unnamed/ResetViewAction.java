package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ResetViewAction implements ActionListener {
    final NavigationToolBar owner;

    ResetViewAction(NavigationToolBar owner) {
        this.owner = owner;
    }

    /**
     * "Goto start" of the run menu: shows the output tab with the caret at its start.
     */
    @Override
    public void actionPerformed(ActionEvent event) {
        AppContext.getMainFrame().getOutputTabs().showOutPanel().moveCaretToStart();
    }
}
