/*
 * Shows a JDK selection dialog that starts with the given message and adds an update hint chosen
 * by platform, then sets the chosen home on the project. If the dialog returns null, nothing
 * changes; any exception is printed.
 */
package unnamed;

import java.io.File;

class SelectJdkTask implements Runnable {
	final String message;
	final AppContext manager;

	SelectJdkTask(AppContext manager, String message) {
		this.manager = manager;
		this.message = message;
	}

	public void run() {
		try {
			File home = new JdkSelectionDialog(manager,
					message + "\n\nYou can now select a JDK:\n   "
							+ (DesktopUtils.isWindows() ? "(It's time to ensure you've got the newest from java.oracle.com)\n" : "(Use the system software update mechanism to get the latest java-jdk version)\n")).getSelectedHome();
			if (home != null) {
				manager.project.setJavaHome(home);
			}
		}
		catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}
