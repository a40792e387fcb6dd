/*
 * Queued by SourceLookup.setCompilingStatus. It marks the compiler tab green, and outside compact
 * mode labels it "Compiling", until UpdateErrorStatusRunnable replaces both.
 */
package unnamed;

import java.awt.Color;

class StartCompilingStatusRunnable implements Runnable {
    final SourceLookup owner;

    StartCompilingStatusRunnable( final SourceLookup tabs){
        owner = tabs;
    }

    @Override
	public void run() {
		if ( !AppContext.compactUi) {
			owner.compilerTab.setText("Compiling");
		}
		owner.compilerTab.setBackground(Color.green);
	}
}
