/*
 * Fills the ECJ runtime path field whenever the runtime choice changes, based on the selected
 * index. Index 3 gives plain java and index 4 the running JVM's java. With an open project, 0, 1
 * and 2 take the project's java, its runtime or the stored custom runtime.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

class RuntimeChoiceAction implements ActionListener {
	final CompilerSettingsDialog owner;
	RuntimeChoiceAction(CompilerSettingsDialog owner) {
		this.owner=owner;
	}
	public void actionPerformed(ActionEvent e) {
		if (owner.runtimeChoice.getSelectedIndex() == 3) 
			owner.ecjRuntimeChooser.setPath("java");
		else if (owner.runtimeChoice.getSelectedIndex() == 4) {
			// current java
			File cur = new File(System.getProperty("java.home"), "bin/java"+(DesktopUtils.isWindows() ? ".exe" : ""));
			owner.ecjRuntimeChooser.setFileText(cur); 
		}
		// set path for the project dependent choices.
		if (AppContext.isProjectOpen()) {
			if (owner.runtimeChoice.getSelectedIndex() == 0) owner.ecjRuntimeChooser.setFileText(AppContext.getProject().getJavaFile());
			if (owner.runtimeChoice.getSelectedIndex() == 1) owner.ecjRuntimeChooser.setFileText(AppContext.getProject().getJavaRuntimeFile());
			else if (owner.runtimeChoice.getSelectedIndex() == 2) {
				owner.ecjRuntimeChooser.setPath(AppContext.getProject().getSetting("custom_runtime_to_launch_ecj",""));
			}
		}
	}
}
