package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * For the second reset button: loads the checker list of versions before 1.8 (shortCheckerList)
 * rather than defaultCheckers, and scrolls back to the top.
 */
class ResetOldListener implements ActionListener {
 final CheckerFrameworkDialog owner;

 ResetOldListener(CheckerFrameworkDialog owner) {
  this.owner = owner;
 }

 @Override
 public void actionPerformed(ActionEvent e) {
  owner.checkersArea.setText(CheckerFrameworkSupport.shortCheckerList);
  owner.checkersArea.setCaretPosition(0);
 }
}
