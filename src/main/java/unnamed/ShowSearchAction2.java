package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JTextPane;
import javax.swing.SwingUtilities;

final class ShowSearchAction2 extends AbstractAction {
  final SearchPanel popup;
  final JTextPane pane;

  ShowSearchAction2(SearchPanel popup, JTextPane pane) {
    super();
    this.popup = popup;
    this.pane = pane;
  }

  /**
   * Shows the popup with the focus in its field, raises it above other palette components, and fires hits changed so listeners
   * resize and realign it.
   */
  public void actionPerformed(ActionEvent e) {
    popup.open();
    SwingUtilities.getRootPane(pane).getLayeredPane().moveToFront(popup);
    this.popup.fireHitsChanged();
  }

}
