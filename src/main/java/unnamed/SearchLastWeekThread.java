/*
 * Searches from 7 days ago, which is 604,800,000 ms, with no upper time limit, empty text, null
 * ranges, false, and -1.
 */
package unnamed;

class SearchLastWeekThread extends Thread {
	final SearchLastWeekActionListener launcher;
	@Override public void run() { 
		launcher.owner.search(
				true, "", "", 
				System.currentTimeMillis()-7*24*3600*1000L, Long.MAX_VALUE, null, null, false, -1);
	}
	SearchLastWeekThread(SearchLastWeekActionListener launcher) { this.launcher = launcher; }
}
