/*
 * Sets the arguments dialog title, on the event queue, to the text the worker thread composed.
 */
package unnamed;

class MethodTitleUpdater implements Runnable{
	
	final String title;
	final ArgumentCompletionThread owner;

	MethodTitleUpdater(ArgumentCompletionThread owner, String title){
		this.owner = owner;
		this.title = title;
	}
	
	@Override
	public void run() {
		owner.callback.setTitle(title);
	}
}
