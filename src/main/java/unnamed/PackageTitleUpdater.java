/*
 * Titles the dot dialog with the package being completed, posted once a folder node's children
 * have been listed.
 */
package unnamed;

class PackageTitleUpdater implements Runnable {

	final String packageName;
	final DotCompletionThread owner;
	
	PackageTitleUpdater(DotCompletionThread owner, String packageName){
		this.owner = owner;
		this.packageName = packageName;
	}
	
	@Override
	public void run() {
		owner.dialog.setTitle("Package " + packageName + " completion");
	}
}
