/*
 * Updates the runtime path field to match the runtime type picked in the combo. Indexes 3 and 4
 * apply in every case; 0, 1 and 2 take paths from the open project and do nothing without one.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

class RuntimeChoiceListener implements ActionListener {
 final CheckerFrameworkDialog owner;

 RuntimeChoiceListener(CheckerFrameworkDialog owner) {
  this.owner = owner;
 }

 @Override
 public void actionPerformed(ActionEvent e) {
  if(owner.runtimeCombo.getSelectedIndex() == 3) owner.runtimeChooser.setPath("java");
  else if(owner.runtimeCombo.getSelectedIndex() == 4) {
   // Adds .exe on Windows so that the path names the actual launcher file of the running JVM.
   File jre8 = new File(System.getProperty("java.home"), "bin/java" + (DesktopUtils.isWindows()? ".exe": ""));
   owner.runtimeChooser.setFileText(jre8);
  }
  if(AppContext.hasProject()) {
   if(owner.runtimeCombo.getSelectedIndex() == 0) {owner.runtimeChooser.setFileText(AppContext.getProject().getJavaFile());}
   if(owner.runtimeCombo.getSelectedIndex() == 1) {owner.runtimeChooser.setFileText(AppContext.getProject().getJavaRuntimeFile());}
   else if(owner.runtimeCombo.getSelectedIndex() == 2) {owner.runtimeChooser.setPath(AppContext.getProject().getSetting("custom_runtime_to_launch_checkers", ""));}
  }
 }
}
