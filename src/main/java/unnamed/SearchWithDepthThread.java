/*
 * Searches with -1 as the lower time bound, Long.MAX_VALUE as the upper, null ranges, and 15 as
 * the final argument.
 */
package unnamed;

class SearchWithDepthThread extends Thread {
	final SearchWithDepthActionListener launcher;
	@Override
	public void run() {
		launcher.owner.search(
				true, "", "", 
				-1, Long.MAX_VALUE, null, null, false, +15);
	}
	SearchWithDepthThread(SearchWithDepthActionListener launcher) { this.launcher = launcher; }
}
