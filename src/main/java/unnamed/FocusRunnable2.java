/*
 * Requests keyboard focus for the owner's search field when run.
 */
package unnamed;

class FocusRunnable2 implements Runnable {
	final FilterPanel owner;

	FocusRunnable2(FilterPanel x) {
		owner = x;
	}

	public void run() {
		owner.getSearchField().requestFocus();
	}
}
