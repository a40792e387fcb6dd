/*
 * Starts a RemoteRunner for the field by class and name, with the static flag and no parameters.
 */
package unnamed;

class RunFieldTask implements Runnable {
	final RunFieldAction action;

	RunFieldTask(final RunFieldAction action) {
		this.action = action;
	}

	public void run() {
		new RemoteRunner("F", action.isStatic, action.className, action.fieldName, null);
	}
}
