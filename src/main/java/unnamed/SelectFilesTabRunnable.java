package unnamed;

/**
 * Queued by showFilesOutput. It selects the files tab on the event thread.
 */
class SelectFilesTabRunnable implements Runnable {
    final SourceLookup owner;

    SelectFilesTabRunnable( final SourceLookup arg0){
        owner = arg0;
    }

    @Override
	public void run() {
		owner.setSelectedComponent( owner.filesOutput);
	}
}
