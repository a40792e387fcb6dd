/*
 * Shows the checkers compiler's help and version output when the javac -help button is pressed.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class JavacHelpListener implements ActionListener {
 final CheckerFrameworkDialog owner;

 JavacHelpListener(CheckerFrameworkDialog owner) {
  this.owner = owner;
 }

 @Override
 public void actionPerformed(ActionEvent e) {
  owner.showJavacHelp();
 }
}
