/*
 * Runnable queued by SourceLookup.showOutPanel that selects the Out tab.
 */
package unnamed;

class SelectOutTabRunnable implements Runnable {
    final SourceLookup owner;

    SelectOutTabRunnable( final SourceLookup tabs){
        owner = tabs;
    }

    @Override
	public void run() {
		owner.setSelectedComponent( owner.outPanel);
	}
}
