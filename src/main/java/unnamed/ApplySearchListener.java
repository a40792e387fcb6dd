/*
 * Passes the search field's current text to the handler's highlightAll on every action event, so
 * the highlights match whatever the field holds right then.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ApplySearchListener implements ActionListener {
  final HighlightHandler listener;
  final SearchPanel owner;

  ApplySearchListener(SearchPanel popup, HighlightHandler listener) {
    this.owner = popup;
    this.listener = listener;
  }

  public void actionPerformed(ActionEvent e) {
    listener.highlightAll(owner.searchField.getText());
  }
}
