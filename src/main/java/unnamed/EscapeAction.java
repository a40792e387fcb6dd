package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class EscapeAction implements ActionListener {
  final CompletionDialog dialog;


  EscapeAction(CompletionDialog owner) {
    dialog = owner;
  }
  
  @Override
  public void actionPerformed(ActionEvent e) {
    // Escape closes with cancelled true, the same state cancel() leaves.
    dialog.cancelled = true;
    dialog.setVisible(false);
  }
}
