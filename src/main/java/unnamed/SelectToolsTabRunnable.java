/*
 * Runnable queued by SourceLookup.showToolsOutput that selects the tools tab.
 */
package unnamed;

class SelectToolsTabRunnable implements Runnable {
    final SourceLookup owner;

    SelectToolsTabRunnable( final SourceLookup tabs){
        owner = tabs;
    }

    @Override
	public void run() {
		owner.setSelectedComponent( owner.toolsOutput);
	}
}
