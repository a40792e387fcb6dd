package tide;

import java.io.File;

import tide.jmx.TideControl;
import unnamed.AppContext;

/** The main class of the jar: starts the IDE. */
public final class Main {

	public static void main(String[] args) {
		try {
			TideControl.register();
		} catch (Exception e) {
			e.printStackTrace();
		}
		AppContext.start(args);
	}

	/** opens the file in the running IDE */
	public static void openFile(File file) {
		AppContext.getInstance().openFile(file);
	}
}
