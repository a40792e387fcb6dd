/*
 * Runnable queued by SourceLookup.showIdeOutput that selects the tIDE tab.
 */
package unnamed;

class SelectIdeTabRunnable implements Runnable {
    final SourceLookup owner;

    SelectIdeTabRunnable( final SourceLookup tabs){
        owner = tabs;
    }

    @Override
	public void run() {
		owner.setSelectedComponent( owner.ideOutput);
	}
}
