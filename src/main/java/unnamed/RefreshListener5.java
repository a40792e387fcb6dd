/*
 * Action listener that restarts parsing of the console dump it was given, in the given browser
 * dialog, on each action event.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RefreshListener5 implements ActionListener {
  final ConsoleDocument dump;
  final SwingTreeDebugBrowser dialog;

  RefreshListener5(SwingTreeDebugBrowser dialog, ConsoleDocument dump) {
    this.dialog = dialog;
    this.dump = dump;
  }

  public void actionPerformed(ActionEvent e) {
    dialog.startParse(dump);
  }
}
