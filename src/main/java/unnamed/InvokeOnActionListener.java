/*
 * Calls updateCheckColors on its search panel each time the action fires, whatever the event.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class InvokeOnActionListener implements ActionListener {
  final SearchPanel owner;

  InvokeOnActionListener(SearchPanel owner) {
    this.owner = owner;
  }

  public void actionPerformed(ActionEvent e) {
    owner.updateCheckColors();
  }
}
