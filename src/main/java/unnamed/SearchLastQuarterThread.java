/*
 * Searches from 90 days ago, which is 7,776,000,000 ms, with no upper time limit, empty text, null
 * ranges, false, and -1.
 */
package unnamed;

class SearchLastQuarterThread extends Thread {
	final SearchLastQuarterActionListener launcher;
	@Override
	public void run() {
		launcher.owner.search(
				true, "", "", 
				System.currentTimeMillis()-90*24*3600*1000L, Long.MAX_VALUE, null, null, false, -1);
	}
	SearchLastQuarterThread(SearchLastQuarterActionListener launcher) { this.launcher = launcher; }
}
