/*
 * Calls find(false) on its search panel for every action event, ignoring the event's details.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DisableOnActionListener implements ActionListener {
  final SearchPanel owner;

  DisableOnActionListener(SearchPanel popup) {
    this.owner = popup;
  }

  public void actionPerformed(ActionEvent e) {
    owner.find(false);
  }
}
