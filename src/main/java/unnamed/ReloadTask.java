package unnamed;

import java.util.List;

/**
 * Queues a build, then a parse of items with the JDK source jars.
 */
class ReloadTask implements Runnable {
	final List items;
	final AppContext outer;

	ReloadTask(AppContext outer, List items) {
		this.outer = outer;
		this.items = items;
	}

	public void run() {
		outer.taskRunner.scheduleBuild(outer.projectSettings.buildState);
		outer.taskRunner.scheduleParse(items, outer.projectSettings.getJdkSourceJars());
	}
}
