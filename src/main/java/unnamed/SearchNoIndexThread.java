/*
 * Runs the owner's search with false as the first argument and empty text for both strings.
 */
package unnamed;

class SearchNoIndexThread extends Thread {
	final SearchNoIndexActionListener launcher;
	@Override
	public void run() {
		launcher.owner.search(false, "", "");
	}
	SearchNoIndexThread(SearchNoIndexActionListener launcher) { this.launcher = launcher; }
}
