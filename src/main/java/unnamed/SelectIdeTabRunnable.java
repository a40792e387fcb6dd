package unnamed;

/**
 * Queued by showIdeOutput, and selects the tIDE tab on the event thread.
 */
class SelectIdeTabRunnable implements Runnable {
    final SourceLookup owner;

    SelectIdeTabRunnable( final SourceLookup arg0){
        owner = arg0;
    }

    @Override
	public void run() {
		owner.setSelectedComponent( owner.ideOutput);
	}
}
