package unnamed;

/**
 * Queued by showToolsOutput. It selects the tools tab on the event thread.
 */
class SelectToolsTabRunnable implements Runnable {
    final SourceLookup owner;

    SelectToolsTabRunnable( final SourceLookup arg0){
        owner = arg0;
    }

    @Override
	public void run() {
		owner.setSelectedComponent( owner.toolsOutput);
	}
}
