package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class EnterAction implements ActionListener {
  final CompletionDialog dialog;

  EnterAction(CompletionDialog owner) {
    dialog = owner;
  }


  @Override
  public void actionPerformed(ActionEvent e) {
    // Enter closes with cancelled false, the same state accept() leaves.
    dialog.cancelled = false;
    dialog.setVisible(false);
  }
}
