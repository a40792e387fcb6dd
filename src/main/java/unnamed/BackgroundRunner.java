/*
 * Thread that calls start on the controller's server, so the caller returns at once.
 */
package unnamed;

class BackgroundRunner extends Thread {
	final AppController controller;

	BackgroundRunner(AppController controller) {
		this.controller = controller;
	}

	@Override
	public void run() {
		controller.server.start();
	}
}
