/*
 * Starts a RemoteRunner in constructor mode with the action's class, name and constructor
 * parameters, always as non-static.
 */
package unnamed;

class RunConstructorTask implements Runnable {
	final RunConstructorAction action;

	RunConstructorTask(final RunConstructorAction action) {
		this.action = action;
	}

	public void run() {
		new RemoteRunner("C", false, action.className, action.methodName, action.constructor.getParameters());
	}
}
