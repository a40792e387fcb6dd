/*
 * Holds a chooser and a file, and passes both to ChooserUtils.reloadFile when run.
 */
package unnamed;

import java.io.File;

class ReloadFileTask implements Runnable {
	final ChooserUtils chooser;
	final File file;
	ReloadFileTask(ChooserUtils chooser, File file) {
		this.chooser = chooser; this.file = file;
	}
	@Override public void run() { 
		ChooserUtils.reloadFile(chooser, file);
	} 
}
