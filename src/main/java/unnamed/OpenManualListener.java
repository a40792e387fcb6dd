/*
 * Opens the checkers manual: the local manual/manual.pdf under the home field's path if that file
 * exists, otherwise the online PDF in the browser. Failures are only printed.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

class OpenManualListener implements ActionListener {
 final CheckerFrameworkDialog owner;

 OpenManualListener(CheckerFrameworkDialog owner) {
  this.owner = owner;
 }

 @Override
 public void actionPerformed(ActionEvent e) {
  File file = new File(owner.checkerHomeField.getPathString(), "manual/manual.pdf");
  if(file.exists()) {
   try {
    DesktopUtils.editFile(file + "", false);
   } catch (Exception e1) {
    e1.printStackTrace();
   }
  } else {
   try {
    DesktopUtils.browseUrl("http://types.cs.washington.edu/checker-framework/current/checkers-manual.pdf");
   } catch (Exception e1) {
    e1.printStackTrace();
   }
  }
 }
}
