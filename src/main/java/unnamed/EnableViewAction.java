package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class EnableViewAction implements ActionListener {
    final NavigationToolBar owner;

    EnableViewAction(NavigationToolBar owner) {
        this.owner = owner;
    }

    /**
     * "Goto end" of the run menu: shows the output tab scrolled to its end.
     */
    @Override
    public void actionPerformed(ActionEvent event) {
        AppContext.getMainFrame().getOutputTabs().showOutPanel().scrollToEnd();
    }
}
