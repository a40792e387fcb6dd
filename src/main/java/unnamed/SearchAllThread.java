/*
 * Runs the owner's search with true as the first argument and empty text for both string
 * arguments.
 */
package unnamed;

class SearchAllThread extends Thread {
	final SearchAllActionListener launcher;
	@Override public void run() { 
		launcher.owner.search(true, "", "");
	}
	SearchAllThread(SearchAllActionListener launcher) { this.launcher = launcher; } 
}
