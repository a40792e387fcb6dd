/*
 * Opens a FolderDialog on the chooser's current directory, from a thread started by the directory
 * dialog listener.
 */
package unnamed;

class OpenFolderDialogThread extends Thread {
	final ShowDirectoryDialogListener launcher;
	@Override
	public void run() {
		new FolderDialog(launcher.owner.chooser.getCurrentDirectory(), launcher.owner.chooser);
	}
	OpenFolderDialogThread(ShowDirectoryDialogListener launcher) {
		this.launcher = launcher;
	}
}
