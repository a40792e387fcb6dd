/*
 * Runnable queued by SourceLookup.showFilesOutput that selects the files tab.
 */
package unnamed;

class SelectFilesTabRunnable implements Runnable {
    final SourceLookup owner;

    SelectFilesTabRunnable( final SourceLookup tabs){
        owner = tabs;
    }

    @Override
	public void run() {
		owner.setSelectedComponent( owner.filesOutput);
	}
}
