/*
 * Runnable queued by SourceLookup.showProcessesPanel that selects the processes tab.
 */
package unnamed;

class SelectProcessesTabRunnable implements Runnable {
    final SourceLookup owner;

    SelectProcessesTabRunnable( final SourceLookup tabs){
        owner = tabs;
    }

    @Override
	public void run() {
		owner.setSelectedComponent( ( owner).processesPanel);
	}
}
