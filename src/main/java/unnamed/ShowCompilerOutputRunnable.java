package unnamed;

/** Queued by showCompilerOutput. It selects the compiler tab on the event thread. */
class ShowCompilerOutputRunnable implements Runnable {
    final SourceLookup owner;

    ShowCompilerOutputRunnable(final SourceLookup owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.setSelectedComponent(owner.compilerOutput);
    }
}
