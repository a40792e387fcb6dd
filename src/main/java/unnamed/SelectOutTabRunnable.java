package unnamed;

/**
 * Queued by showOutPanel, and selects the out panel on the event thread.
 */
class SelectOutTabRunnable implements Runnable {
    final SourceLookup owner;

    SelectOutTabRunnable( final SourceLookup arg0){
        owner = arg0;
    }

    @Override
	public void run() {
		owner.setSelectedComponent( owner.outPanel);
	}
}
