/*
 * Runnable that carries a source list and mode onto the event queue and calls
 * TLintAnalyzer.startAnalysis there.
 */
package unnamed;

import java.util.List;

final class TLintBatchTask implements Runnable {

	final List sources;
	final boolean autoapply;

	TLintBatchTask( List sources, boolean autoapply ) {
		super();
		this.sources = sources;
		this.autoapply = autoapply;
	}

	@Override
	public void run() {
		TLintAnalyzer.startAnalysis( sources, autoapply );
	}
}
