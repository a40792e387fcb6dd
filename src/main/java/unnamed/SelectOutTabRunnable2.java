/*
 * Runnable queued by SourceLookup.showOutTab that selects the Out tab.
 */
package unnamed;

class SelectOutTabRunnable2 implements Runnable {
    final SourceLookup owner;

    SelectOutTabRunnable2( final SourceLookup tabs){
        owner = tabs;
    }

    @Override
	public void run() {
		owner.setSelectedComponent( owner.outPanel);
	}
}
