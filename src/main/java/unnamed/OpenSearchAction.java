package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class OpenSearchAction implements ActionListener {
    @Override
    public void actionPerformed(ActionEvent event) {
        // Opens a search dialog over all project sources on every click.
        new SearchDialog(AppContext.getProject().projectTree.collectNodes(false), false, null);
    }
}
