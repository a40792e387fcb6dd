/*
 * Applies the compile result built by SourceLookup.showCompileResult to the compiler tab. It sets
 * the prepared label text, then chooses a background from the error count and the success flag.
 */
package unnamed;

import java.awt.Color;

class UpdateErrorStatusRunnable implements Runnable {
    final StringBuilder builder;
    final int errors;
    final boolean success;
    final SourceLookup owner;

    UpdateErrorStatusRunnable( final SourceLookup tabs, final StringBuilder labelText, final int errorCount, final boolean succeeded){
        owner = tabs;
        builder = labelText;
        errors = errorCount;
        success = succeeded;
    }

    @Override
	public void run() {
		owner.compilerTab.setText(builder.toString());
		// Any error, or a failure with no errors, gives a translucent red (alpha 40 of 255).
		if ( errors > 0 || !success) {
			owner.compilerTab.setBackground(new Color(250,0,0,40));
		} else {
			// A null background drops the green set by StartCompilingStatusRunnable.
			owner.compilerTab.setBackground((Color)null);
		}
	}
}
