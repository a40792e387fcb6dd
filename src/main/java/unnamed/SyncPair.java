package unnamed;

import java.io.File;

/**
 * Labelled source and target file pair; only the label is fixed.
 */
public class SyncPair {
	final String label;
	
	File sourceFile;
	File targetFile;
	
	public SyncPair(
			String label, 
			File sourceFile,
			File targetFile) {
		
		this.label = label;
		this.sourceFile = sourceFile;
		this.targetFile = targetFile;
		
	}
}
