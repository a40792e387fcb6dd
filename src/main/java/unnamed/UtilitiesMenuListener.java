/*
 * Shows the shared utilities popup menu just below the Utilities button, aligned with its left
 * edge, when that button is pressed.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;

class UtilitiesMenuListener implements ActionListener {
 final JButton button;
 final CheckerFrameworkDialog owner;

 UtilitiesMenuListener(CheckerFrameworkDialog owner, JButton button) {
  this.owner = owner;
  this.button = button;
 }

 @Override
 public void actionPerformed(ActionEvent e) {
  PopupMenus.getInstance().show(button, 0, button.getHeight());
 }
}
