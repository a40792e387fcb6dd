/*
 * Runnable queued by SourceLookup.showSearchPanel that selects the search tab.
 */
package unnamed;

class SelectSearchTabRunnable implements Runnable {

    final SourceLookup owner;

    SelectSearchTabRunnable( final SourceLookup tabs){
        owner = tabs;
    }

    @Override
	public void run() {
		owner.setSelectedComponent( owner.searchPanel);
	}
}
