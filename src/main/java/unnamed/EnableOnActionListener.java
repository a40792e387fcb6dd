/*
 * Calls find(true) on its search panel for every action event, ignoring the event's details.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class EnableOnActionListener implements ActionListener {
  final SearchPanel owner;

  EnableOnActionListener(SearchPanel popup) {
    this.owner = popup;
  }

  public void actionPerformed(ActionEvent e) {
    owner.find(true);
  }
}
