/*
 * Reapplies the owner's current advanced flag, syncing control visibility and the filter.
 */
package unnamed;

class InitialStateRunnable implements Runnable {
	final SearchFilterPanel owner;

	InitialStateRunnable(SearchFilterPanel x) {
		owner = x;
	}

	public void run() {
		owner.setAdvanced(owner.advanced);
	}
}
