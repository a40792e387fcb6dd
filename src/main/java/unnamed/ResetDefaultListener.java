/*
 * Replaces the checker list with CheckerFrameworkSupport.defaultCheckers and moves the caret to
 * the start so the list shows from its top.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ResetDefaultListener implements ActionListener {
 final CheckerFrameworkDialog owner;

 ResetDefaultListener(CheckerFrameworkDialog owner) {
  this.owner = owner;
 }

 @Override
 public void actionPerformed(ActionEvent e) {
  owner.checkersArea.setText(CheckerFrameworkSupport.defaultCheckers);
  owner.checkersArea.setCaretPosition(0);
 }
}
