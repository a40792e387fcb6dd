/*
 * Shows the floating search panel: resizes it to its preferred size, makes it visible, raises it
 * within its layer and focuses the filter panel's search field so typing goes straight into the
 * query.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JLayeredPane;
import javax.swing.JPanel;

final class ShowSearchAction extends AbstractAction {
    final JPanel panel;
    final JLayeredPane layeredPane;
    final FilterPanel searchBar;

    ShowSearchAction(JPanel panel, JLayeredPane layeredPane, FilterPanel searchBar) {
        this.panel = panel;
        this.layeredPane = layeredPane;
        this.searchBar = searchBar;
    }

    public void actionPerformed(ActionEvent actionEvent) {
        panel.setSize(panel.getPreferredSize());
        panel.setVisible(true);
        layeredPane.moveToFront(panel);
        searchBar.getSearchField().requestFocus();
    }
}
