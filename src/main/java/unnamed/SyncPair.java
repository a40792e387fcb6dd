package unnamed;

import java.io.File;

/**
 * Labelled source and target directory pair; only the label is fixed.
 */
public class SyncPair {
	final String label;
	
	File sourceDir;
	File targetDir;
	
	public SyncPair(
			String label, 
			File sourceDir,
			File targetDir) {
		
		this.label = label;
		this.sourceDir = sourceDir;
		this.targetDir = targetDir;
		
	}
}
