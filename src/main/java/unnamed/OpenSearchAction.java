package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class OpenSearchAction implements ActionListener {
    @Override
    public void actionPerformed(ActionEvent event) {
        // Constructs a search dialog with a null argument on every click.
        new SearchDialog(null);
    }
}
