package unnamed;

import java.io.File;

/**
 * Walk callbacks; accept filters entries before process sees them.
 */
public interface DirVisitor {

	/**
	 * Called before visiting a file or a directory. Can return false to prevent visiting it.
	 */
	public boolean accept(File dir, int depth);
	
	/**
	 * Called by walker after finding a file. If ignored, doesn't call this method.
	 */
	public void process(File file);
	
	/**
	 * Called after walking all files.
	 */
	public void finish();

}
