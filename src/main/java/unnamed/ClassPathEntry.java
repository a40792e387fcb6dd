/*
 * Records one file reached by the Class-Path walk, with its nesting depth and an error text that
 * stays null for an existing regular file; toString shows only the file path.
 */
package unnamed;

import java.io.File;

class ClassPathEntry {
	final File file;
	private final File parentFile;
	private final String label;
	private final int depth;
	final String error;

	public ClassPathEntry(File file, File parentFile, String label, String error, int depth) {
		this.file = file;
		this.parentFile = parentFile;
		this.label = label;
		this.depth = depth;
		this.error = error;
	}

	@Override
	public final String toString() {
		StringBuilder b = new StringBuilder();
		b.append("" + file);
		return b.toString();
	}
}
