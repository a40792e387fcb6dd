package unnamed;

/** opens a source in the editor of the main window, queued on the event thread */
class OpenSourceTask implements Runnable {
	final AppContext frame;
	final SourceNode node;

	OpenSourceTask(AppContext frame, SourceNode node) {
		this.frame = frame;
		this.node = node;
	}

	public void run() {
		frame.openSource(node, false);
	}
}
