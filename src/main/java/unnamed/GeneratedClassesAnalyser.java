/*
 * Rebuilds the owner's project and cache class maps by rescanning their directories.
 * ClassFileManager submits it to its single-thread executor, so these rescans never overlap.
 */
package unnamed;

class GeneratedClassesAnalyser implements Runnable {
	final ClassFileManager owner;
	GeneratedClassesAnalyser(ClassFileManager owner){
		this.owner=owner;
	}
	public void run() {
		long t0 = System.currentTimeMillis();
		
		AppContext.log("\r\ncfm.analyseGeneratedClasses");
		// Each map is cleared just before its rescan, so class files deleted from disk drop out.
		owner.projectClasses.clear();
		ClassFileManager.scanDirectory(owner.projectClasses, owner.projectDir);
		owner.cacheClasses.clear();
		ClassFileManager.scanDirectory(owner.cacheClasses, owner.cacheDir);
		long t1 = System.currentTimeMillis();
		AppContext.log("cfm.analyse_end (" + (t1 - t0) + " ms, " + owner.cacheClasses.size() + " cla)");
	}
}
