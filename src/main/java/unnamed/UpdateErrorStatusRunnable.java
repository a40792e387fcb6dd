package unnamed;

import java.awt.Color;

class UpdateErrorStatusRunnable implements Runnable {
    final StringBuilder builder;
    final int errors;
    final boolean success;
    final SourceLookup owner;

    /**
     * The argument order differs from the field order: owner, label text, error count, success
     * flag.
     */
    UpdateErrorStatusRunnable( final SourceLookup arg3, final StringBuilder arg1, final int arg0, final boolean arg2){
        owner = arg3;
        builder = arg1;
        errors = arg0;
        success = arg2;
    }

    @Override
	public void run() {
		owner.compilerTab.setText(builder.toString());
		if ( errors > 0 || !success) {
			// Translucent red (alpha 40) marks errors or a failure. A null background returns the
			// tab to its default look.
			owner.compilerTab.setBackground(new Color(250,0,0,40));
		} else {
			owner.compilerTab.setBackground((Color)null);
		}
	}
}
