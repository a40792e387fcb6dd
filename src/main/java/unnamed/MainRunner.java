/*
 * Runnable that passes its file to Main.openFile when run, so the call can be handed to whatever
 * executes it.
 */
package unnamed;

import java.io.File;

import tide.Main;

public final class MainRunner implements Runnable {

    final File file;

    public MainRunner(File file) {
        this.file = file;
    }  // end MainRunner()

    @Override
    public void run() {
        Main.openFile(file);
    }

}  // end class MainRunner
