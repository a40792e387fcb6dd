package unnamed;

import java.util.List;

/**
 * Loads the libraries in items, with the JDK source jars, into the library tree.
 */
class ReloadTask implements Runnable {
	final List items;
	final AppContext outer;

	ReloadTask(AppContext outer, List items) {
		this.outer = outer;
		this.items = items;
	}

	public void run() {
		outer.project.libraryTree.loadLibraries(items, outer.project.getJdkSourceJars());
	}
}
